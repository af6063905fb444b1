/*
 * Keeps named FTP sites in a ListMap keyed by site name and persists them as ftpconfig.xml through
 * XMLFileManager. One shared instance is built lazily by getFtpProviderInstance. A cluster leader
 * or standalone node creates a local manager and reads the file, and the leader also registers it
 * for RPC. A cluster member instead gets an RPC proxy to the manager at the main service IP. An
 * environment-change listener drops the shared instance so the next call rebuilds it, and
 * readFromInputStream swaps in a freshly parsed manager and writes it back.
 */
package com.fr.plugin.customsubmmit.core;

import com.fr.base.FRContext;
import com.fr.cluster.rpc.RPC;
import com.fr.file.BaseClusterHelper;
import com.fr.file.XMLFileManager;
import com.fr.general.FRLogger;
import com.fr.general.GeneralContext;
import com.fr.stable.EnvChangedListener;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLTools;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.InputStream;
import java.util.Iterator;

public class FTPSitesManager extends XMLFileManager implements FTPSiteProvider{
	private static final String XML_TAG = "FTPSitesManager";
	private String defaultSiteName;
	private ListMap<String, FTPEntry> ftpEntryMap = new ListMap<String, FTPEntry>();
	/**
	 * This is the shared instance handed out by getFtpProviderInstance. It is null until first use
	 * and becomes null again after an environment change.
	 */
	private static FTPSiteProvider ftpSiteManager = null;
	/**
	 * Only stored and returned here; getBackUpManager does not copy it into the backup.
	 */
	private boolean isRefreshed = false;
	
	static {
        // Registered once when the class loads, so every environment switch forces the next lookup
        // to rebuild the manager or re-create the proxy.
        GeneralContext.addEnvChangedListener(new EnvChangedListener() {
            public void envChanged() {
                FTPSitesManager.envChanged();
            }
        });
    }

    // 私有构造函数
    private FTPSitesManager() {

    }

    public static FTPSiteProvider getInstance() {
        return getFtpProviderInstance();
    }

    public static synchronized FTPSiteProvider getFtpProviderInstance() {
        if (ftpSiteManager == null) {
            // isClusterMember also assigns ftpSiteManager, so the field is no longer null after
            // this call. A member returns its proxy without reading any file.
            if (isClusterMember()) {
                return ftpSiteManager;
            }
            // 保证简单读取内容的时候，先读取到内存中
            ftpSiteManager.readXMLFile();
        }
        return ftpSiteManager;
    }

    private static synchronized void envChanged() {
        ftpSiteManager = null;
    }

    //远程文件管理集群支持
    private static synchronized boolean isClusterMember()  {

        // Each case both decides the result and stores the instance. LEADER makes a local manager
        // and exposes it through RPC, MEMBER stores a proxy to the leader's manager, and any other
        // state makes a plain local manager.
        switch (BaseClusterHelper.getClusterState()) {
            case LEADER:
                ftpSiteManager = new FTPSitesManager();
                RPC.registerSkeleton(ftpSiteManager);
                return false;
            case MEMBER:
                String ip = BaseClusterHelper.getMainServiceIP();
                ftpSiteManager = (FTPSiteProvider) RPC.getProxy(FTPSitesManager.class, ip);
                return true;
            default:
                ftpSiteManager = new FTPSitesManager();
                return false;
        }
    }

    @Override
	public void addFTPEntry(String ftpKey, FTPEntry ftpEntry) {
		// A null key or a null entry is ignored silently; any other pair goes straight to put.
		if(ftpEntry == null || ftpKey == null){
			return;
		}
		ftpEntryMap.put(ftpKey, ftpEntry);
	}

    @Override
	public void removeFTPEntry(String ftpKey) {
		ftpEntryMap.remove(ftpKey);
	}

    @Override
	public void clearAllFTPEntry() {
		ftpEntryMap.clear();
	}

    @Override
	public boolean rename(String oldSiteName, String newSitename) {
		// Refuses to rename a site that is missing, or to rename onto a name that is already
		// taken, and returns false without changing anything.
		if (!ftpEntryMap.containsKey(oldSiteName) || ftpEntryMap.containsKey(newSitename)) {
			return false;
		}
		int index = ftpEntryMap.indexOf(oldSiteName);
		FTPEntry ftpEntry = ftpEntryMap.get(oldSiteName);
		
		// Passes the old entry's index from indexOf, together with the new name and the same
		// FTPEntry.
		ftpEntryMap.put(index, newSitename, ftpEntry);
		return true;
	}

    @Override
	public void setDefaultSiteName(String defaultSiteName) {
		this.defaultSiteName = defaultSiteName;
	}

    @Override
	public String getDefaultSiteName() {
		//缺省取第一个
		if (ftpEntryMap.isEmpty()) {
			return StringUtils.EMPTY;
		}
		// The result is the map's first key, so with sites A then B it is A.
		return ftpEntryMap.getKeyByIndex(0);
	}
	
	@Override
	public String[] getAllFTPSites(){
		return ftpEntryMap.keySet().toArray(new String[ftpEntryMap.keySet().size()]);
	}

    @Override
	public void synchronizedWithServer() {
	}

    @Override
	public FTPSiteProvider getBackUpManager() {
		FTPSitesManager manager = new FTPSitesManager();
		try {
            // Gives the backup its own map object from clone. If cloning fails, the error is
            // logged and the backup keeps the empty map it was built with.
            manager.ftpEntryMap = (ListMap<String, FTPEntry>) (ftpEntryMap.clone());
			manager.defaultSiteName = this.defaultSiteName;
		} catch (CloneNotSupportedException e) {
			FRLogger.getLogger().error(e.getMessage(), e);
		}
		
		return manager;
	}

    @Override
	public FTPEntry getFTPEntryByName(String ftpKey) {
		return ftpEntryMap.get(ftpKey);
	}

    @Override
	public Iterator getNameIterator() {
		return ftpEntryMap.keySet().iterator();
	}

	@Override
	public void readXML(XMLableReader reader) {
		if (reader.isChildNode()) {
			String tagName = reader.getTagName();
			if (tagName.equals("FTP")) {
				// FTP child elements without a name attribute are skipped entirely.
				String ftpKey = reader.getAttrAsString("name", null);
				if(ftpKey == null){
					return;
				}
				FTPEntry ftpEntry = new FTPEntry();
				reader.readXMLObject(ftpEntry);
				if(ftpEntry != null){
					ftpEntryMap.put(ftpKey, ftpEntry);
				}
			}
		}
		
		if (reader.isAttr()) {
			// On the root element's attribute pass, a missing defaultSite attribute becomes the
			// empty string.
			this.defaultSiteName = reader.getAttrAsString("defaultSite", StringUtils.EMPTY);
		}
	}

    @Override
	public void writeXML(XMLPrintWriter writer) {
		Iterator it = this.getNameIterator();
		// With no sites nothing is written, not even the root element, so the default site name is
		// not saved either.
		if(it.hasNext()){
			writer.startTAG(XML_TAG);
			writer.attr("defaultSite", this.defaultSiteName);
			while (it.hasNext()) {
				String tempKey = (String) it.next();
				XMLable tempEntry = this.getFTPEntryByName(tempKey);
				if(tempEntry == null){
					continue;
				}
				writer.startTAG("FTP");
				writer.attr("name", tempKey);
				tempEntry.writeXML(writer);
				writer.end();
			}			
			writer.end();
		}
	}

    @Override
	public boolean isFTPSitesRefreshed() {
		return this.isRefreshed;
	}

    @Override
	public void setFTPSitesRefreshed(boolean isRefreshed) {
		this.isRefreshed = isRefreshed;
	}

    @Override
	public String fileName() {
		return "ftpconfig.xml";
	}

    @Override
	public boolean writeResource() throws Exception {
        // Writes the shared instance, which can be a different object from this one, or an RPC
        // proxy on a cluster member.
        return FRContext.getCurrentEnv().writeResource(getFtpProviderInstance());
    }

	public void readFromInputStream(InputStream is) throws Exception {
		FTPSitesManager currentBackUp = new FTPSitesManager();

		
		// Parsing into a new manager first leaves the shared instance untouched if reading throws.
		XMLTools.readInputStreamXML(currentBackUp, is);

		// The new manager replaces the shared one and is written back through the environment
		// provider only after a successful parse.
		ftpSiteManager = currentBackUp;

		GeneralContext.getEnvProvider().writeResource(ftpSiteManager);
	}





}
