/*
 * Runs the FTP helpers against a real local server. It covers connection testing, folder creation,
 * distinct file names, overwrite and resume uploads, and the switch from an active to a passive
 * transfer. The commands the server records show which mode each upload used.
 */
package com.fr.plugin.customsubmmit.ftp;

import com.enterprisedt.net.ftp.WriteMode;
import com.fr.plugin.customsubmmit.core.FTPEntry;
import org.junit.Rule;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FTPUtilsTest {
	@Rule
	public TestFtpServer server = new TestFtpServer();

	@Test
	public void testConnectionNeedsTheRightPasswordAndAnOpenPort() {
		FTPEntry site = server.entry();
		assertTrue(FTPUtils.testConnection(site));
		// The same host and port with the wrong password must fail; after stop nothing listens on
		// the port.
		assertFalse(FTPUtils.testConnection(new FTPEntry("s", site.getHost(), site.getPort(), TestFtpServer.USER, "wrong")));
		server.stop();
		assertFalse(FTPUtils.testConnection(site));
	}

	@Test
	public void makesFoldersBelowAnExistingOneAndDistinctNames() throws Exception {
		assertTrue(server.file("a").mkdir());
		// Only a exists, so b and then c must be created one after the other.
		assertTrue(FTPUtils.makesureDirExists(server.entry(), "a/b/c"));
		assertTrue(server.file("a/b/c").isDirectory());

		write("a/x.txt", "x");
		// x.txt is taken, so the next free name puts (1) before the extension and keeps the folder
		// prefix.
		assertEquals("a/x(1).txt", FTPUtils.createDistinctFileName("a", server.entry(), "x.txt"));
	}

	@Test
	public void overwriteReplacesAndResumeWritesANewFileWholeInActiveMode() throws Exception {
		write("x.txt", "old text");
		FTPUtils.overwriteUpload(stream("new"), server.entry(), "x.txt");
		assertEquals("new", read("x.txt"));
		// y.txt does not exist yet, so resume writes the whole data from the start.
		FTPUtils.resumeUpload(stream("whole"), server.entry(), "y.txt");
		assertEquals("whole", read("y.txt"));
		// PORT without PASV shows that both uploads used active mode.
		assertTrue(server.commands.contains("PORT"));
		assertFalse(server.commands.contains("PASV"));
	}

	@Test
	public void uploadFallsBackToPassiveWithTheWholeFileWhenActiveFails() throws Exception {
		// This server refuses PORT, so the upload can only succeed after switching to passive
		// mode.
		TestFtpServer passiveOnly = new TestFtpServer(false);
		passiveOnly.start();
		try {
			FTPUtils.ftpUpload(stream("data"), passiveOnly.entry(), "p.txt", WriteMode.OVERWRITE);
			assertEquals("data", new String(Files.readAllBytes(passiveOnly.file("p.txt").toPath()), "UTF-8"));
			assertTrue(passiveOnly.commands.contains("PASV"));
		} finally {
			passiveOnly.stop();
		}

		// 1 << 20 = 1048576 bytes, large enough that the first, broken attempt stops partway
		// through.
		byte[] data = new byte[1 << 20];
		Arrays.fill(data, (byte) 'd');
		server.breakOffNextUpload = true;
		FTPUtils.ftpUpload(new ByteArrayInputStream(data), server.entry(), "whole.bin", WriteMode.OVERWRITE);
		// Byte-for-byte equality shows the retry wrote the whole file, not an append to the broken
		// part.
		assertArrayEquals(data, Files.readAllBytes(server.file("whole.bin").toPath()));
		assertTrue(server.commands.contains("PASV"));
	}

	private static InputStream stream(String text) throws Exception {
		return new ByteArrayInputStream(text.getBytes("UTF-8"));
	}

	private void write(String path, String text) throws Exception {
		Files.write(server.file(path).toPath(), text.getBytes("UTF-8"));
	}

	private String read(String path) throws Exception {
		return new String(Files.readAllBytes(server.file(path).toPath()), "UTF-8");
	}
}
