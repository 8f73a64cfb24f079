/*
 * Picks the Wi-Fi channel with the fewest neighbouring access points that the disk vendor allows,
 * and can then apply it to the device. The chain starts with sendDiskManufacturer. A 627 reply
 * sets the vendor and requests the AP list. A 2213 reply groups the APs by channel, ranks the
 * channels by AP count, stores bestChannel, and fetches the current Wi-Fi info, whose 2203 result
 * goes to the UI. sendCommandOptimizeWiFiChannel then writes bestChannel into that info and sends
 * it as 2204. Per-channel state is held in fixed 14-slot lists, where index i stands for channel
 * i+1.
 */
package com.caltavio.handlerelatived.optimize.wifi.channel;

import com.caltavio.handlerelatived.diskinfo.WiFiCmdRecallHandle;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.more.handler.DeviceWiFiManageHandle;
import com.caltavio.viewrelatived.more.handler.WiFiApInfoHandle;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OptimizeWiFiChannel implements GetWiFiApclientList.ApclientImpl {
    /**
     * Receives the final 2203, 2204, 2231 and failure results for the UI.
     */
    private UICallback uCallback;
    /**
     * 磁盘厂商名称
     */
	private String diskType = TYPE_WD;
    /**
     * WD磁盘：1，2，3，4，5，6，7，8，9，10，11
     */
	private static final int[] wd = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
    /**
     * Toshiba磁盘：8，9，10，11
     */
	private static final int[] toshiba = { 8, 9, 10, 11 };
	
    /**
     * 下标:信道-1, 值:当前信道下的AP列表
     */
	private List<List<ApInfo>> apLists = new ArrayList<List<ApInfo>>();

    /**
     * 保存当前信道下AP个数
     */
	private ArrayList<Integer> saveChannels = new ArrayList<Integer>();

	private ArrayList<Integer> optimizeChannelsSort = new ArrayList<Integer>();

	/**
	 * Index i matches position i of the ascending sortedApCounts; each entry maps one channel
	 * index, as a string, to its AP count.
	 */
	private List<List<HashMap<String, Integer>>> lisHashMaps = new ArrayList<List<HashMap<String, Integer>>>();

	private GetWiFiApclientList getWiFiApclientList;
    /**
     * 保存AP个数
     */
	private int[] sortedApCounts = new int[14];

	private WiFiApInfoHandle mApInfoHandle;
    /**
     * 当前信道下的AP
     */
	private List<Channel> channels = new ArrayList<Channel>();
	
	/**
	 * Stays 0 until a 2213 reply has been processed.
	 */
	private int bestChannel = 0;
	
	public static final String TYPE_WD = "wd";
	public static final String TYPE_TOSHIBA = "toshiba";
	private static final String TYPE_ST = "st";

	/**
	 * Forwards only 2203 results to the UI; this is where fetching the current Wi-Fi info ends the
	 * 2213 flow.
	 */
	private WiFiCmdRecallHandle mCmdRecallHandle = new WiFiCmdRecallHandle() {

		@Override
		public void progressRecall(int progress, int recallTypeId) {

		}

		@Override
		public void errorRecall(int recallTypeId) {
			if (recallTypeId == 2203) {
				uCallback.failed(recallTypeId);
			}
		}

		@Override
		public void successRecall(int recallTypeId) {
			if (recallTypeId == 2203) {
				uCallback.success(recallTypeId);
			}
		}
	};
	
    public OptimizeWiFiChannel(UICallback uCallback) {
        this.uCallback = uCallback;
        getWiFiApclientList = new GetWiFiApclientList(this);
        addObject();
    }

	private void addObject() {
        // 为14个信道初始化对应的容器
        for (int i = 0; i < 14; i++) {
            // Slot i collects the APs on channel i+1, for channels 1 to 14.
            apLists.add(new ArrayList<ApInfo>());
            // The -1 placeholders give sortChannel a 14-entry list to insert into and trim.
            saveChannels.add(-1);
            optimizeChannelsSort.add(-1);
            lisHashMaps.add(new ArrayList<HashMap<String, Integer>>());
        }
    }

    // 获取AP Client列表
	public void getWiFiApClientList() {
        getWiFiApclientList.sendGetWiFiClientCmd();
	}

	private void sendGetCurrentConnectedDeviceWifiInfo() {
		/*
		 * WiFi信息的获取
		 */
		mApInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle().
				instanceWiFiApInfoHandle(mCmdRecallHandle);

		// Replaces mApInfoHandle on each call; getCurrentWifiInfo depends on it being set.
		mApInfoHandle.sendGetWifiApCmd();
	}

	public void sendDiskManufacturer() {
		getWiFiApclientList.sendGetDiskManufacturerName();
	}

	@Override
	public void success(int commandId) {
		LogSH.writeMsg(this, LogSH.MODE_OPTIMIZE_WIFI, "get wifi channel list success!");

		// Each step reads the fields the previous step filled, so the order of these calls must
		// stay as written.
		if (commandId == 2213) {
			addApClientListToLists();
			sortChannel();
			correspondingValue();
			bestChannel = selectOptimalChannel();
			sendGetCurrentConnectedDeviceWifiInfo();
		} else if (commandId == 2204) {
            uCallback.success(commandId);
		} else if (commandId == 2231) {
            uCallback.success(commandId);
		} else if (commandId == 627) {
			// The vendor is set before the AP list is requested, so selectOptimalChannel sees the
			// right disk type.
			setDiskVendor();
			getWiFiApClientList();
		}
	}

	@Override
	public void failed(int commandId) {
		LogSH.writeMsg(this, LogSH.MODE_OPTIMIZE_WIFI, "get wifi channel list failed!");
		if (commandId == 2213) {
            uCallback.failed(commandId);
		} else if (commandId == 2204) {
            uCallback.failed(commandId);
		} else if (commandId == 2231) {
            uCallback.failed(commandId);
		} else if (commandId == 627) {
            uCallback.failed(commandId);
		}
	}

    /**
     * 按AP所在的信道对AP进行分组
     */
	private void addApClientListToLists() {
		/**
         * 遍历从设备获取的AP信息
         */
        for (int i = 0; i < getWiFiApclientList.getmWifiApList().getApInfoList().size(); i++) {

            ApInfo apInfo = getWiFiApclientList.getmWifiApList().getApInfoList().get(i);
            // 根据AP所在的信道，对AP进行分类（根据信道进行分组）
            for ( int j = 0; j < apLists.size(); j++ ) {
                // An AP on channel c goes into slot c-1, so channels 0 or above 14 match no slot
                // and are dropped. The slots are not cleared here, so repeated calls add to the
                // earlier groups.
                if ((apInfo.getWifiInfo().getChannel()-1) == j) {    // 确定某个特殊的AP属于哪个信道
                    apLists.get(j).add(apInfo);
                }
            }
        }
        /**
         * 打印每个信道下对应的AP
         */
        for (int i = 0; i < apLists.size(); i++) {
            LogSH.writeMsg(this, LogSH.MODE_OPTIMIZE_WIFI, "第"+i+"信道的AP");
            for(int j = 0; j < apLists.get(i).size(); j++) {
                LogSH.writeMsg(this, LogSH.MODE_OPTIMIZE_WIFI, "ssid : "+apLists.get(i).get(j).getWifiInfo().getSSID());
            }
        }
	}

    /**
     * 将分类好的、每个信道下的ap数量排序
     */
	private void sortChannel() {

        for (int i = 0; i < apLists.size(); i++) {
            // Inserting at i and trimming index 14 replaces the entries one by one. For example,
            // [-1,…] becomes [c0,-1,…] after i=0, and after 14 passes the list holds the counts
            // for channels 1 to 14 in order.
            saveChannels.add(i, apLists.get(i).size());

            if (saveChannels.size() > 14) {
                saveChannels.remove(14);
            }
        }

        for (int i = 0; i < saveChannels.size(); i++) {
            LogSH.writeMsg(this, LogSH.MODE_OPTIMIZE_WIFI, "saveChannels["+i+"] : "+String.valueOf(saveChannels.get(i)));
            // sortedApCounts is a copy of the counts, so sorting it leaves saveChannels in channel
            // order.
            sortedApCounts[i] = saveChannels.get(i);
        }
            
        // Ascending order puts the lowest AP counts first, which is the scan order
        // selectOptimalChannel follows.
        sort(sortedApCounts);
	}

	/**
	 * An in-place ascending bubble sort that swaps right-to-left neighbours; for example, [3,0,2]
	 * becomes [0,2,3].
	 */
	public static void sort(int[] arr) {
		for (int i = 0; i < arr.length - 1; i++) { // 遍历数组
			for (int j = arr.length - 1; j > i; j--) { // 双层循环，效率较慢
				if (arr[j] < arr[j - 1]) { // 若左大右小
					int tmp = arr[j]; // 通过临时变量中转，左右交换
					arr[j] = arr[j - 1];
					arr[j - 1] = tmp;
				}
			}
		}
	}

	private void correspondingValue() {

		for (int i = 0; i < sortedApCounts.length; i++) { // 遍历数组

			List<HashMap<String, Integer>> maps = new ArrayList<HashMap<String, Integer>>();


			for (int j = 0; j < saveChannels.size(); j++) {
				// Equal counts give identical groups at several positions. For example, if indexes
				// 1 and 2 both have the lowest count 0, positions 0 and 1 both hold
				// [{"1":0},{"2":0}].
				if (saveChannels.get(j) == sortedApCounts[i]) {
					HashMap<String, Integer> hMap = new HashMap<String, Integer>();
					hMap.put("" + j, sortedApCounts[i]);
					try {
						maps.add(hMap);
					} catch (IndexOutOfBoundsException e) {
						LogSH.writeMsg(e);
					}
				}
			}

			// Inserting at i and then removing index 14 keeps exactly 14 groups and overwrites
			// position i.
			lisHashMaps.add(i, maps);
			lisHashMaps.remove(14);
		}

	}

    /**
     * 按AP个数从少到多，在lisHashMaps中查找当前磁盘可用的最佳信道
     */
    private int selectOptimalChannel() {
		int bestChannels = 0;

		for (int i = 0; i < lisHashMaps.size(); i++) { // 遍历数组

			for (int j = 0; j < lisHashMaps.get(i).size(); j++) {

				HashMap<String, Integer> hMap = lisHashMaps.get(i).get(j);
				Set<String> set = hMap.keySet();
				Iterator<String> iter = set.iterator();
				while (iter.hasNext()) {
					String key = iter.next();

					// The key is a channel index, so adding 1 gives the channel number; "5"
					// becomes channel 6.
					bestChannels = Integer.parseInt(key) + 1;
                    // 由于wifi信道的范围是从1-14，wd用户可用范围是1-11, toshiba可用范围是8-11
					if (getDiskType().equals(TYPE_TOSHIBA)) {
						// Returns the first allowed channel in ascending AP-count order. For
						// example, for toshiba with channel 1 at 0 APs, channel 9 at 1 AP and
						// channels 8, 10 and 11 at 2 APs, channel 1 is skipped and 9 is returned.
						for (int k = 0; k < toshiba.length; k++) {

							if (bestChannels == toshiba[k]) {
								return bestChannels;
							} else {
								continue;
							}
						}

					} else if (getDiskType().equals(TYPE_WD)) {
						for (int k = 0; k < wd.length; k++) {

							if (bestChannels == wd[k]) {
								return bestChannels;
							} else {
								continue;
							}
						}
					}
					
				}

			}

		}
		// When nothing matches, this is the channel from the last key examined, or 0 if every
		// group was empty.
		return bestChannels;
	}

	private void setDiskVendor() {

		// A drive that is not the product's own HDD is always treated as WD, whatever the disk
		// info says.
		if (!MainFrameHandleInstance.getInstance().isCaltavioHDD()) {
			setDiskType(TYPE_WD);
		} else {
			// With no disk entries, or a vendor matching neither name, the previous type is kept;
			// it starts as TYPE_WD.
			if (getWiFiApclientList.getmDiskInfo().mList.size() > 0) {
				String vendor = getWiFiApclientList.getmDiskInfo().mList.get(0).vendor.toLowerCase();
				if (vendor.contains("toshiba")) {
					setDiskType(TYPE_TOSHIBA);
				} else if (vendor.contains("wd")) {
					setDiskType(TYPE_WD);
				}
			}
			
		}

	}

	public List<Channel> getChannelList() {

        // The list is built once and then returned unchanged, even after a newer scan.
        if (channels.size() != 0) {
            return channels;
        } else {

            // Needs mApInfoHandle set by a prior 2213 success, and a real channel from 1 to 14 to
            // index apLists.
            int currentChannel = getCurrentWifiInfo().getRealChannel(); //当前WiFi信道
            List<ApInfo> currentWiFiNumbersofChannel = apLists.get(currentChannel - 1); //当前信道下的AP节点

            for (ApInfo apInfo : currentWiFiNumbersofChannel) {
                Channel channel = new Channel();
                channel.setChannel(apInfo.getWifiInfo().getChannel());
                channel.setSsid(apInfo.getWifiInfo().getSSID());

                channels.add(channel);
            }

            return channels;
        }
	}

	public void sendCommandOptimizeWiFiChannel() {
        // 当前信道
		getCurrentWifiInfo().getRealChannel();

		/*
        将WiFi信道设置为最佳的
         */
		getCurrentWifiInfo().setChannel(bestChannel);
		// Both channel fields are changed on the WifiInfo object held by mApInfoHandle, then that
		// object is sent as 2204.
		getCurrentWifiInfo().setRealChannel(bestChannel);

		getWiFiApclientList.sendSetWifiInfo(getCurrentWifiInfo());
	}

	public WifiInfo getCurrentWifiInfo() {
		// mApInfoHandle is null until sendGetCurrentConnectedDeviceWifiInfo has run after a 2213
		// success.
		WifiInfo wifiInfo = mApInfoHandle.getmWifiInfo();
		return wifiInfo;
	}

	public GetWiFiApclientList getGetWiFiApclientList() {
		return getWiFiApclientList;
	}

	public String getDiskType() {
		return diskType;
	}

	public void setDiskType(String diskType) {
		this.diskType = diskType;
	}
	
	public List<List<ApInfo>> getApLists() {
		return apLists;
	}

	public ArrayList<Integer> getSaveChannels() {
		return saveChannels;
	}

	public ArrayList<Integer> getOptimizeChannelsSort() {
		return optimizeChannelsSort;
	}

	public List<List<HashMap<String, Integer>>> getLisHashMaps() {
		return lisHashMaps;
	}

	public interface UICallback {
		void success(int commandId);
		void failed(int commandId);
	}
	
}
