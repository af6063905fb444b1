/*
 * Wraps an embedded server so tests can upload to a real FTP endpoint and inspect the files it
 * stores. start builds the listener, the single user and a command-recording ftplet, then reads
 * back the port it got; entry and file give the matching site settings and local paths. The ftplet
 * can also cut off one STOR on demand, which is how tests force an upload failure. As a rule the
 * server starts before each test and stops after; used by hand, start must run before entry or
 * getPort, since port stays 0 until then.
 */
package com.fr.plugin.customsubmmit.ftp;

import com.fr.plugin.customsubmmit.core.FTPEntry;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpReply;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A real FTP server on 127.0.0.1 and a free port for tests (a JUnit rule, or start/stop): one user
 * whose home is a temp folder with write permission; it records the commands it receives.
 */
public class TestFtpServer extends ExternalResource {
	public static final String USER = "tester";
	public static final String PASSWORD = "secret";

	/** The commands received (PORT, PASV, STOR...). */
	public final List<String> commands = Collections.synchronizedList(new ArrayList<String>());

	/** When set, the next upload is broken off after a little of its data, with reply 426. */
	public boolean breakOffNextUpload;

	private final boolean activeEnabled;
	/**
	 * Not registered as a rule: created in start and deleted in stop, so it lives exactly as long
	 * as the server.
	 */
	private final TemporaryFolder home = new TemporaryFolder();
	private FtpServer server;
	private int port;

	public TestFtpServer() {
		this(true);
	}

	/** With activeEnabled false it refuses PORT: only passive transfers work. */
	public TestFtpServer(boolean activeEnabled) {
		this.activeEnabled = activeEnabled;
	}

	public void start() throws Exception {
		home.create();
		DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
		// With active mode disabled, the data connection configuration rejects PORT.
		data.setActiveEnabled(activeEnabled);
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 lets the system choose a free port; the real one is read once the server has
		// started.
		listener.setPort(0);
		listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());

		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName(USER);
		user.setPassword(PASSWORD);
		user.setHomeDirectory(home.getRoot().getAbsolutePath());
		// WritePermission lets the user create folders and store files below the home folder.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		users.save(user);

		FtpServerFactory factory = new FtpServerFactory();
		factory.addListener("default", listener.createListener());
		factory.setUserManager(users);
		factory.getFtplets().put("record", new DefaultFtplet() {
			public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws FtpException {
				// Runs before the server handles each command; the list is synchronized because
				// this runs on server threads while the test reads it.
				commands.add(request.getCommand());
				if (!"STOR".equals(request.getCommand()) || !breakOffNextUpload) {
					return FtpletResult.DEFAULT;
				}
				// Cleared first, so only one upload is broken off.
				breakOffNextUpload = false;
				// Sends the 150 reply itself, since the normal STOR handling is skipped, so the
				// client starts sending data.
				session.write(new DefaultFtpReply(FtpReply.REPLY_150_FILE_STATUS_OKAY, "data"));
				try {
					// The stream throws on its first write, so the transfer stops after the first
					// chunk of client data; the exception is expected and dropped.
					session.getDataConnection().openConnection().transferFromClient(session, new OutputStream() {
						public void write(int b) throws IOException {
							throw new IOException("broken off");
						}
					});
				} catch (Exception brokenOff) {
				}
				// Closing the data connection ends the client's upload stream before the 426 reply
				// is sent.
				session.getDataConnection().closeDataConnection();
				session.write(new DefaultFtpReply(FtpReply.REPLY_426_CONNECTION_CLOSED_TRANSFER_ABORTED, "broken off"));
				// SKIP keeps the server from handling this STOR itself, so no file is stored.
				return FtpletResult.SKIP;
			}
		});
		server = factory.createServer();
		server.start();
		// The listener's real port is known only once the server has started.
		port = factory.getListener("default").getPort();
	}

	public void stop() {
		// Null if start never ran or failed before the server was created; the home folder is
		// removed either way.
		if (server != null) {
			server.stop();
		}
		home.delete();
	}

	protected void before() throws Throwable {
		start();
	}

	protected void after() {
		stop();
	}

	public int getPort() {
		return port;
	}

	/** This server's site, with its user. */
	public FTPEntry entry() {
		return new FTPEntry("test", "127.0.0.1", String.valueOf(port), USER, PASSWORD);
	}

	/** A path below the user's home. */
	public File file(String path) {
		return new File(home.getRoot(), path);
	}
}
