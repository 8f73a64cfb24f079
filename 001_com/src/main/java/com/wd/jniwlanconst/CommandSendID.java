/*
 * Collects the integer codes the rest of the program shares: command IDs for each device feature,
 * device and WiFi status codes, timeout and keep-time values, connection modes with a port, and
 * the kinds of result reported back upward. Command IDs form blocks by feature. The value 60 and
 * the three-digit values from 131 to 629 cover the common, security, service, storage and system
 * commands. Four-digit blocks near 2101, 2201, 2301, 2501, 2601, 2701 and 2801 serve WebDAV, WiFi,
 * DLNA, Dropbox, Baidu PCS, IEO and cloud commands, and system battery commands sit at 2910 to
 * 2917. Nothing is computed or kept at run time.
 */
package com.wd.jniwlanconst;

/**
 * Every field is a public static final int set from a literal, which makes it a compile-time
 * constant that javac copies into each class reading it. After changing a value, rebuild every
 * user, or they keep the old number. The COMMAND_SEND_ values shown are all distinct, so give any
 * new command an unused number rather than reusing one.
 */
public class CommandSendID {

	/**************************************************************************
	 *  发送的命令ID集合
	 * ***********************************************************************
	 *  COMMAN命令
	 * ***********************************************************************/
	public static final int COMMAND_SEND_COMMAN_CANCEL_TASK = 60;
	/**************************************************************************
	 * ************************************************************************
	 *  WEBDAV命令
	 * ***********************************************************************/
	public static final int COMMAND_SEND_WEBDAV_PORFIND_FILE_LIST = 2101;
	/**
	 * The paged list takes the number after the plain list; 2103 to 2110 are not assigned, so the
	 * transfer commands begin at 2111.
	 */
	public static final int COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST = 2102;
	
	public static final int COMMAND_SEND_WEBDAV_GET_DWONLOAD_FILE = 2111;
	public static final int COMMAND_SEND_WEBDAV_UPLOAD_FILE = 2112;
	public static final int COMMAND_SEND_WEBDAV_UPLOAD_FILE_STRAM = 2113;
	
	/**
	 * 2111 through 2121 form one run with no gaps, so inside it each declaration is exactly one
	 * above the previous one.
	 */
	public static final int COMMAND_SEND_WEBDAV_DELETE_FILE = 2114;
	public static final int COMMAND_SEND_WEBDAV_MKCOL_FOLDER = 2115;
	public static final int COMMAND_SEND_WEBDAV_MOVE_FILE = 2116;
	public static final int COMMAND_SEND_WEBDAV_COPY_FILE = 2117;
	
	public static final int COMMAND_SEND_WEBDAV_GET_RANGE_FILE = 2118;
	public static final int COMMAND_SEND_WEBDAV_UPLOAD_RANGE_GET = 2119;
	public static final int COMMAND_SEND_WEBDAV_UPLOAD_RANGE_FILE = 2120;
	public static final int COMMAND_SEND_WEBDAV_COPY_FILE_SPEED = 2121;	
	
	/**
	 * 2122 and 2126 are skipped, and the search commands are 2124, 2125 and 2127. Refer to them by
	 * name: BEGIN_SEARCH_FILE plus 2 gives 2126, not GET_SEARCH_FILE.
	 */
	public static final int COMMAND_SEND_WEBDAV_CANCEL_TRANSPORT = 2123;
	public static final int COMMAND_SEND_WEBDAV_BEGIN_SEARCH_FILE = 2124;
	public static final int COMMAND_SEND_WEBDAV_END_SEARCH_FILE = 2125;
	public static final int COMMAND_SEND_WEBDAV_GET_SEARCH_FILE = 2127;
	
	/**************************************************************************
	 * ************************************************************************
	 *  DLNA，本地文件分享配置接口
	 * ***********************************************************************/
	public static final int COMMAND_SEND_DLAN_GET_COMMON_FOLDER = 2301;
	/**
	 * The DLNA file-sharing commands are eight contiguous IDs, 2301 to 2308.
	 */
	public static final int COMMAND_SEND_DLAN_GET_FILE_LIST = 2302;
	public static final int COMMAND_SEND_DLAN_SEARCH_FILE_LIST = 2303;
	public static final int COMMAND_SEND_DLAN_GET_USERINFO = 2304;
	public static final int COMMAND_SEND_DLAN_SET_USERINFO = 2305;
	public static final int COMMAND_SEND_DLAN_SET_MUSIC_FAV = 2306;
	public static final int COMMAND_SEND_DLAN_GET_MUSIC_FAV = 2307;
	public static final int COMMAND_SEND_DLAN_GET_ITEM_NUM = 2308;
	

	
	/**************************************************************************
	 * ************************************************************************
	 *  DROPBOX查询命令
	 * ***********************************************************************/
	// 设备拓扑信息
	public static final int COMMAND_SEND_DROPBOX_LINKINFO_GET = 2501;
	/**
	 * Dropbox commands occupy 2501 to 2509 with no gaps; 2309 to 2500 lie between the DLNA and
	 * Dropbox blocks and are not assigned here.
	 */
	public static final int COMMAND_SEND_DROPBOX_USERINFO_GET = 2502;
	public static final int COMMAND_SEND_DROPBOX_DEVEACCOUNT_GET = 2503;
	public static final int COMMAND_SEND_DROPBOX_ACCESSTOKEN_SET = 2504;
	public static final int COMMAND_SEND_DROPBOX_LOGOUT_SET = 2505;
	public static final int COMMAND_SEND_DROPBOX_SYNC_SET = 2506;
	public static final int COMMAND_SEND_DROPBOX_STATUS_GET = 2507;
	public static final int COMMAND_SEND_DROPBOX_PATH_GET = 2508;
	public static final int COMMAND_SEND_DROPBOX_PROGRESS_GET = 2509;
	
	/**************************************************************************
	 * ************************************************************************
	 * BAIDUPCS查询命令
	 * ***********************************************************************/
	public static final int COMMAND_SEND_BAIDUPCS_LINKINFO_GET = 2601;
	/**
	 * Baidu PCS uses 21 contiguous IDs, 2601 through 2621. GETLIST2_GET at 2620 has its own
	 * number, seven above GETLIST_GET at 2613, so the two lists are separate commands.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_DEVEACCOUNTINFO_GET = 2602;
	public static final int COMMAND_SEND_BAIDUPCS_ACCESSTOKENINFO_SET = 2603;
	public static final int COMMAND_SEND_BAIDUPCS_ACCOUNTINFO_GET = 2604;
	public static final int COMMAND_SEND_BAIDUPCS_LOGOUT_SET = 2605;
	public static final int COMMAND_SEND_BAIDUPCS_SYNC_SET = 2606;
	public static final int COMMAND_SEND_BAIDUPCS_PATH_GET = 2607;
	public static final int COMMAND_SEND_BAIDUPCS_STATUS_GET = 2608;
	public static final int COMMAND_SEND_BAIDUPCS_TOKEN_GET = 2609;
	public static final int COMMAND_SEND_BAIDUPCS_DLPROG_GET = 2610;
	public static final int COMMAND_SEND_BAIDUPCS_MAXSPEED_SET = 2611;
	public static final int COMMAND_SEND_BAIDUPCS_SYNCPROG_GET = 2612;
	public static final int COMMAND_SEND_BAIDUPCS_GETLIST_GET = 2613;
	public static final int COMMAND_SEND_BAIDUPCS_AllACT_SET = 2614;
	public static final int COMMAND_SEND_BAIDUPCS_PAUSE_SET = 2615;
	public static final int COMMAND_SEND_BAIDUPCS_DONELIST_GET = 2616;
	public static final int COMMAND_SEND_BAIDUPCS_OPERATION_SET = 2617;
	public static final int COMMAND_SEND_BAIDUPCS_RESET_SET = 2618;
	public static final int COMMAND_SEND_BAIDUPCS_DONEOPERATION_SET = 2619;
	public static final int COMMAND_SEND_BAIDUPCS_GETLIST2_GET = 2620;
	public static final int COMMAND_SEND_BAIDUPCS_MULTIDOWN_SET = 2621;

	/**************************************************************************
	 * ************************************************************************
	 *  IEO百度离线下载命令
	 * ***********************************************************************/
	public static final int COMMAND_SEND_BAIDU_IEO_GET_POWER = 2075;
	/**
	 * GET_POWER holds 2075, below the WebDAV block at 2101, while the other four IEO commands run
	 * 2701 to 2704. A numeric range check for this group has to test 2075 on its own.
	 */
	public static final int COMMAND_SEND_BAIDU_IEO_GET_STATE = 2701;
	public static final int COMMAND_SEND_BAIDU_IEO_SET_STATE = 2702;
	public static final int COMMAND_SEND_BAIDU_IEO_GET_TASKLIST = 2703;
	public static final int COMMAND_SEND_BAIDU_IEO_SET_TASK = 2704;
    
	/**************************************************************************
	 * ************************************************************************
	 * my cloud命令
	 * ***********************************************************************/
	public static final int COMMAND_SEND_CLOUD_LINK_STATE_GET = 2801;
	/**
	 * Cloud commands are the ten IDs 2801 to 2810 with no gaps; virtual-file delete and rename
	 * take the last two.
	 */
	public static final int COMMAND_SEND_CLOUD_USER_INFO_GET = 2802;
	public static final int COMMAND_SEND_CLOUD_DEVE_ACCOUNT_GET = 2803;
	public static final int COMMAND_SEND_CLOUD_ACCESS_TOKEN_SET = 2804;
	public static final int COMMAND_SEND_CLOUD_LOGOUT_SET = 2805;
	public static final int COMMAND_SEND_CLOUD_SYNC_STATE_SET = 2806;
	public static final int COMMAND_SEND_CLOUD_SYNC_INFO_GET = 2807;
	public static final int COMMAND_SEND_CLOUD_PATH_INFO_GET = 2808;
	public static final int COMMAND_SEND_CLOUD_DELETE_VIRTUAL_FILE = 2809;
	public static final int COMMAND_SEND_CLOUD_RENAME_VIRTUAL_FILE = 2810;

	
	/**************************************************************************
	 * ************************************************************************
	 * WIFI设置命令
	 * ***********************************************************************/
	public static final int COMMAND_SEND_WIFINET_WIFI_MODE_GET = 2201;
	/**
	 * The WiFi block spans 2201 to 2253 with holes; the mode pair is 2201 for get and 2202 for
	 * set.
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_MODE_SET = 2202;
	
	public static final int COMMAND_SEND_WIFINET_WIFI_INFO_GET = 2203;
	public static final int COMMAND_SEND_WIFINET_WIFI_INFO_SET = 2204;
	
	public static final int COMMAND_SEND_WIFINET_LAN_IP_GET = 2205;
	public static final int COMMAND_SEND_WIFINET_LAN_IP_SET = 2206;
	
	public static final int COMMAND_SEND_WIFINET_CHANNEL_LIST_GET = 2207;
	public static final int COMMAND_SEND_WIFINET_CHANNEL_REGION_GET = 2208;
	public static final int COMMAND_SEND_WIFINET_CHANNEL_REGION_SET = 2209;
	
	/**
	 * 2210 is not assigned, so the DHCP pair starts at 2211 rather than continuing the channel run
	 * that ends at 2209.
	 */
	public static final int COMMAND_SEND_WIFINET_DHCP_INFO_GET = 2211;
	public static final int COMMAND_SEND_WIFINET_DHCP_INFO_SET = 2212;
	
	public static final int COMMAND_SEND_WIFINET_AP_LIST_GET = 2213;
	public static final int COMMAND_SEND_WIFINET_AP_CUR_SET = 2214;
	
	public static final int COMMAND_SEND_WIFINET_PWD_CLEAR_SET = 2215;
	
	/**
	 * 2216 to 2220 are not assigned; WAN get and set resume at 2221 and 2222, with the PPPoE query
	 * at 2223.
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_WAN_GET = 2221;
	public static final int COMMAND_SEND_WIFINET_WIFI_WAN_SET = 2222;
	public static final int COMMAND_SEND_WIFINET_WIFI_WAN_PPPOE_GET = 2223;
	
	/**
	 * 2224 to 2230 are not assigned; from 2231 the run is unbroken up to 2246.
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_DEV_RESTART = 2231;
	public static final int COMMAND_SEND_WIFINET_LED_STATUS_GET = 2232;
	public static final int COMMAND_SEND_WIFINET_WIFI_WAN_3G_GET = 2233;
	public static final int COMMAND_SEND_WIFINET_WIFI_WAN_3G_SET = 2234;
	
	public static final int COMMAND_SEND_WIFINET_LINK_SSID_GET = 2235;
	public static final int COMMAND_SEND_WIFINET_LINK_SSID_SET = 2236;
	public static final int COMMAND_SEND_WIFINET_LINK_SSID_STATUS_GET = 2237;
	
	public static final int COMMAND_SEND_WIFINET_STA_INFO_GET = 2238;
	
	public static final int COMMAND_SEND_WIFINET_CONNECTED_INFO_GET = 2239;
	
	public static final int COMMAND_SEND_WIFINET_5GAP_LIST_GET = 2240;
	public static final int COMMAND_SEND_WIFINET_5GAP_LIST_SET = 2241;
	
	/**
	 * Here SET comes first at 2242 and GET is 2243, the reverse of the mode, info and LAN IP
	 * pairs; the 5G info pair below does the same. So SET is not always GET plus one:
	 * INTERNET_STATUS_GET plus one is 2244, which is the 5G info SET.
	 */
	public static final int COMMAND_SEND_WIFINET_INTERNET_STATUS_SET = 2242;
	public static final int COMMAND_SEND_WIFINET_INTERNET_STATUS_GET = 2243;
	
	public static final int COMMAND_SEND_WIFINET_5G_WIFI_INFO_SET = 2244;
	public static final int COMMAND_SEND_WIFINET_5G_WIFI_INFO_GET = 2245;
	
	public static final int COMMAND_SEND_WIFINET_SSID_HOSTNAME_SET = 2246;
	
	/**
	 * 2247 is not assigned, and 2249 to 2251 are skipped before the DNS pair at 2252 and 2253.
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_STATUS_GET = 2248;

	public static final int COMMAND_SEND_WIFINET_WIFI_DNS_STATUS_GET = 2252;
	public static final int COMMAND_SEND_WIFINET_WIFI_DNS_STATUS_SET = 2253;

    /**************************************************************************
     * ************************************************************************
     * 用户管理设置命令
     * ***********************************************************************/
	
	public static final int COMMAND_SEND_SECURITY_ALTER_PWD = 404;
	
	/**
	 * Security commands are sparse: 404, 410 and the run 440 to 443, with 405 to 409 and 411 to
	 * 439 not assigned.
	 */
	public static final int COMMAND_SEND_SECURITY_GET_UDIR_LIST = 410;
	
	public static final int COMMAND_SEND_SECURITY_GET_USER_LOCK = 440;
	public static final int COMMAND_SEND_SECURITY_SET_USER_LOCK = 441;	
	public static final int COMMAND_SEND_SECURITY_GET_GUESTDIR_LIST = 442;
	
	public static final int COMMAND_SEND_SECURITY_CHK_USER_ONLY = 443;

	/**************************************************************************
	 * ************************************************************************
	 * 服务设置命令，包括SMB，DLNA服务
	 * ***********************************************************************/
	// DLNA 设置查询
	public static final int COMMAND_SEND_SERVICE_GET_DLNA_INFO = 518;
	/**
	 * Like SMB at 505 and 506, the DLNA service pair puts get first at 518 and set one above at
	 * 519.
	 */
	public static final int COMMAND_SEND_SERVICE_SET_DLNA_INFO = 519;
		
	// SMB 设置查询
	public static final int COMMAND_SEND_SERVICE_GET_SMB_INFO = 505;
	public static final int COMMAND_SEND_SERVICE_SET_SMB_INFO = 506;

	// SDCARD 设置查询
	public static final int COMMAND_SEND_SERVICE_GET_SD_INFO = 528;
	/**
	 * The SD pair runs the other way: SET is 527, one below GET at 528, and SDCOPY_STATUS at 529
	 * sits below GET_SUPPORT at 530. Declaration order therefore differs from numeric order,
	 * though the four values fill 527 to 530 without gaps.
	 */
	public static final int COMMAND_SEND_SERVICE_SET_SD_INFO = 527;
	public static final int COMMAND_SEND_SERVICE_GET_SUPPORT = 530;
	public static final int COMMAND_SEND_SERVICE_SET_SDCOPY_STATUS = 529;
	
	/**************************************************************************
	 * ************************************************************************
	 * 存储设置命令，包括磁盘查询，共享卷管理，容量计算，Sdcard备份等
	 * ***********************************************************************/
	// 磁盘的总信息，包括磁盘、包含分区的信息
	public static final int COMMAND_SEND_STORAGE_DISK_INFO_GET = 606;
	// 共享分区错误处理
	public static final int COMMAND_SEND_STORAGE_PART_OPT_ACCEPT = 605;
	// 查询分区设置信息，包括卷名和类型，做共享区的查询
	public static final int COMMAND_SEND_STORAGE_GET_PART_INFO = 609;
	/**
	 * Storage uses 605, 606, 609 and 610, then 620 to 629 without gaps; 607, 608 and 611 to 619
	 * are not assigned.
	 */
	public static final int COMMAND_SEND_STORAGE_REMOVE_USB_DEVICE = 610;
	
	// 磁盘在线监测
	public static final int COMMAND_SEND_STORAGE_DISK_LISTEN_GET = 620;
	// 隐藏文件夹设置
	public static final int COMMAND_SEND_STORAGE_HIDE_FILE_SET = 621;
	// 创建递归目录
	public static final int COMMAND_SEND_STORAGE_RECURSIVE_MKDIR = 622;
	// 获取文件类型
	public static final int COMMAND_SEND_STORAGE_FILETYPE_GET = 623;
	// 获取目录剩余空间
	public static final int COMMAND_SEND_STORAGE_DIRFREESIZE_GET = 624;
	// 获取分区品牌和监测状态
	public static final int COMMAND_SEND_STORAGE_BRAND_DSKMONITOR_GET = 625;
	// 强制拔盘
	public static final int COMMAND_SEND_STORAGE_REMOVE_USB_DEVICE_FORCE = 626;
	// USB-SD的磁盘数量等信息
	public static final int COMMAND_SEND_STORAGE_SDISK_INFO_GET = 627;
	/**
	 * SD backup enable and schedule take 628 and 629, the last two of the 620 to 629 run.
	 */
	public static final int COMMAND_SEND_STORAGE_SET_SDBACKUP_ENABLE = 628;
	public static final int COMMAND_SEND_STORAGE_GET_SDBACKUP_SCHDULE = 629;

	/**************************************************************************
	 * ************************************************************************
	 * 系统包括设备，设置查询
	 * ***********************************************************************/	
	public static final int COMMAND_SEND_SYSTEM_GET_TIME_INFO = 131;
	
	// 积存时间获取，系统启动后积累的时间
	public static final int COMMAND_SEND_SYSTEM_GET_TIME_RUN = 134;
	// 获取时区
	public static final int COMMAND_SEND_SYSTEM_GET_TIME_ZONE = 132;

	// 设置时间信息
	public static final int COMMAND_SEND_SYSTEM_SET_TIME_INFO = 133;
	
	/**
	 * System commands use three runs of three-digit IDs: 131 to 134, 141 to 147 and 192 to 197.
	 * They are declared out of numeric order; for example, 134 and 132 appear before 133.
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_HOST_NAME = 141;
	
	public static final int COMMAND_SEND_SYSTEM_SET_HOST_NAME = 142;
	
	public static final int COMMAND_SEND_SYSTEM_GET_DEV_INFO = 144;
	
	// 配置表恢复出厂设置
	public static final int COMMAND_SEND_SYSTEM_SET_DEV_SETTING = 143;
	
	public static final int COMMAND_SEND_SYSTEM_GET_UPDATE_PROCESS = 145;
	
	// 自动升级信息查询和设置
	public static final int COMMAND_SEND_SYSTEM_GET_AUTO_UPDATE = 146;
	public static final int COMMAND_SEND_SYSTEM_SET_AUTO_UPDATE = 147;
	// 设备关闭/重启接口
	public static final int COMMAND_SEND_SYSTEM_DEVICE_POWEROFF = 195;
	
	//  UPS，设备电池状态
	public static final int COMMAND_SEND_SYSTEM_GET_BATTERY_STATUS = 192;
	// P2P授权秘钥
	public static final int COMMAND_SEND_SYSTEM_P2P_LICENSE_GET = 193;
	public static final int COMMAND_SEND_SYSTEM_P2P_SN_GET = 194;
	public static final int COMMAND_SEND_SYSTEM_SET_CKCRC_UPFIRM = 196;
	public static final int COMMAND_SEND_SYSTEM_GET_UPDATE_PARTINFO = 197;
	// 快速/涓流模式设置
	public static final int COMMAND_SEND_SYSTEM_GET_QUICK_SLOW_CHARGE = 2911;
	/**
	 * Charge and battery commands switch to four digits. 2910 to 2917 form one unbroken run,
	 * declared as 2911, 2912, 2913, then 2910, then 2914 to 2917.
	 */
	public static final int COMMAND_SEND_SYSTEM_SET_QUICK_SLOW_CHARGE = 2912;
	// USB是否放电
    public static final int COMMAND_SEND_SYSTEM_GET_DISCHARAGE_USB = 2913;
	// 电池状态获取
	public static final int COMMAND_SEND_SYSTEM_GET_ELEC_VOLT = 2910;
	public static final int COMMAND_SEND_STORAGE_GET_BATT_HISTORY_DATA = 2914;
	public static final int COMMAND_SEND_SYSTEM_GET_BATT_CAPACITY = 2915;
	public static final int COMMAND_SEND_SYSTEM_GET_BATT_FULL = 2916;
	public static final int COMMAND_SEND_SYSTEM_GET_DATA_GATHER = 2917;
	

	/**************************************************************************
	 * ************************************************************************
	 * 设备状态
	 * ***********************************************************************/	 
	public static final int DEVICE_STATUS_NONE = 0;
	/**
	 * Device status values are 0 to 2 with NONE at 0, so an int field that was never assigned
	 * reads as NONE rather than online or offline.
	 */
	public static final int DEVICE_STATUS_ONLINE = 1;
	public static final int DEVICE_STATUS_OFFLINE = 2;
	
	/**
	 * WiFi status continues the numbering at 3 and 4, so all five status codes are distinct and
	 * one int can hold either kind without ambiguity.
	 */
	public static final int WIFI_STATUS_ONLINE = 3;
	public static final int WIFI_STATUS_OFFLINE = 4;
	
	
	/**************************************************************************
	 * ************************************************************************
	 * http连接常量时间设置
	 * ***********************************************************************/	 
	public static final int HTTP_CONNECT_TIMEOUT = 30;
	/**
	 * Holds 3, a tenth of HTTP_CONNECT_TIMEOUT's 30; neither constant carries a unit here, so the
	 * scale comes from the code that passes them on.
	 */
	public static final int HTTP_CONNECT_TIMEOUT_FOURSECOND = 3;
	/**
	 * 30000 is a thousand times HTTP_CONNECT_TIMEOUT; like the timeouts it has no unit in this
	 * class, so check the reading code before comparing them.
	 */
	public static final int DEVICE_KEEP_TIME = 30000;
	
	/**************************************************************************
	 * ************************************************************************
	 * 连接模式常量
	 * ***********************************************************************/
	
	public static final int CONNECT_CLOUD_MODE_NULL = 0;
	/**
	 * Connection modes run 0 to 3 with CONNECT_CLOUD_MODE_NULL at 0, so a field left at Java's int
	 * default reads as that mode.
	 */
	public static final int CONNECT_DEVICE_MODE_LAN = 1;
	public static final int CONNECT_DEVICE_MODE_MINIYUN = 2;	
	public static final int CONNECT_DEVICE_MODE_WAN = 3;		
	
	/**
	 * 9000 is the port constant tied by name to the MINIYUN mode; SERVER_PORT_NONO is 0, a port no
	 * TCP connection can target.
	 */
	public static final int SERVER_PORT_MINIYUN = 9000;
	public static final int SERVER_PORT_NONO = 0;
	
	/**************************************************************************
	 * ************************************************************************
	 * 上层返回到界面的类型
	 * ***********************************************************************/
	public static final int FUNC_RECALL_TYPE_SUCCESS = 1;
	/**
	 * Result types run 1 to 4 and none is 0, so an int left at its default matches no result type
	 * and can be told apart from every real one.
	 */
	public static final int FUNC_RECALL_TYPE_PROCESS = 2;
	public static final int FUNC_RECALL_TYPE_ERRORCODE = 3;
	public static final int FUNC_RECALL_TYPE_EXCEPTION = 4;
}
