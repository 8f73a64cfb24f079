package com.wd.jniwlanconst;

/**
 * 
 * [Function: CommandSendID]<br/>
 * [Description: 发送命令ID定义]<br/>
 */
public class CommandSendID {

	/****************************** Http内部命令 ***********************************/

	/**
	 *  [Summary] HTTP_CONNECT_TIMEOUT_FOURSECOND <br/>
	 *  [Description: HTTP 连接超时时间，参数为(秒)]
	 */
	public static final int HTTP_CONNECT_TIMEOUT_FOURSECOND = 3;
	
	/**
	 *  [Summary] HTTP_CONNECT_TIMEOUT <br/>
	 *  [Description: HTTP 连接超时时间，参数为(秒)]
	 */
	public static final int HTTP_CONNECT_TIMEOUT = 30;
	
	/**
	 *  [Summary] CONNECT_DEVICE_MODE_LAN <br/>
	 *  [Description: 手机、设置与本地设备设备在同一个WAN下的连接方式]
	 */
	public static final int CONNECT_DEVICE_MODE_LAN = 1;
	
	/**
	 *  [Summary] CONNECT_DEVICE_MODE_MINIYUN <br/>
	 *  [Description: 手机、设备与minyun连接方式]
	 */
	public static final int CONNECT_DEVICE_MODE_MINIYUN = 2;
	
	/**
	 *  [Summary] CONNECT_DEVICE_MODE_WAN <br/>
	 *  [Description: 手机、设置与本地设备设备在外网的连接方式]
	 */
	public static final int CONNECT_DEVICE_MODE_WAN = 3;
	
	/**
	 *  [Summary] CONNECT_CLOUD_MODE_NULL <br/>
	 *  [Description: 客户端跟minyun未建立连接状态]
	 */
	public static final int CONNECT_CLOUD_MODE_NULL = 0;
	
	/**
	 *  [Summary] SERVER_PORT_NONO <br/>
	 *  [Description: 默认端口]
	 */
	public static final int SERVER_PORT_NONO = 0; 
	
	/**
	 *  [Summary] SERVER_PORT_MINIYUN <br/>
	 *  [Description: minyun的端口]
	 */
	public static final int SERVER_PORT_MINIYUN = 9000;
	
	/**
	 *  [Summary] DEVICE_STATUS_NONE <br/>
	 *  [Description: 设备无状态]
	 */
	public static final int DEVICE_STATUS_NONE = 0;
	
	/**
	 *  [Summary] DEVICE_STATUS_ONLINE <br/>
	 *  [Description: 设置连接服务器成功]
	 */
	public static final int DEVICE_STATUS_ONLINE = 1;
	
	/**
	 *  [Summary] DEVICE_STATUS_OFFLINE <br/>
	 *  [Description: 设置连接服务器不成功]
	 */
	public static final int DEVICE_STATUS_OFFLINE = 2;
	
	/**
	 *  [Summary] DEVICE_KEEP_TIME <br/>
	 *  [Description: 设备状态保持时间(毫秒)]
	 */
	public static final int DEVICE_KEEP_TIME = 30*1000;
	
	/**
	 *  [Summary] WIFI_STATUS_ONLINE <br/>
	 *  [Description: wifi连接服务器成功]
	 */
	public static final int WIFI_STATUS_ONLINE = 3;
	
	/**
	 *  [Summary] WIFI_STATUS_OFFLINE <br/>
	 *  [Description: wifi连接服务器不成功]
	 */
	public static final int WIFI_STATUS_OFFLINE = 4;
	
	

	/****************************************************************************************
	 *																						*
	 * 							命令ID 定义(Receive 以后就隐藏掉)							*
	 * 																						*
	 ****************************************************************************************/
	
	/**
	 *  [Summary] FUNC_RECALL_TYPE_SUCCESS <br/>
	 *  [Description: 成功执行(必不可少接口)]
	 */
	public static final int FUNC_RECALL_TYPE_SUCCESS = 1;
	
	/**
	 *  [Summary] FUNC_RECALL_TYPE_PROCESS <br/>
	 *  [Description: 执行过程]
	 */
	public static final int FUNC_RECALL_TYPE_PROCESS = 2;

	/**
	 *  [Summary] FUNC_RECALL_TYPE_ERRORCODE <br/>
	 *  [Description: 函数执行出错(必不可少接口)]
	 */
	public static final int FUNC_RECALL_TYPE_ERRORCODE = 3;
	
	/**
	 *  [Summary] FUNC_RECALL_TYPE_EXCEPTION <br/>
	 *  [Description: 函数执行异常]
	 */
	public static final int FUNC_RECALL_TYPE_EXCEPTION = 4;
	
	
	/**
	 *  [Summary] COMMAND_SEND_COMMAN_CANCEL_TASK <br/>
	 *  [Description: 取消任务---Storage和Cloud都用本接口]
	 */
	public static final int COMMAND_SEND_COMMAN_CANCEL_TASK = 60;
	
	

	/*************************************************************************
	 * 						Webdav文件操作2100									*
	 ************************************************************************/

	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_PORFIND_FILE_LIST<br/>
	 *  [Description: 查找下级文件目录列表]
	 */
	public static final int COMMAND_SEND_WEBDAV_PORFIND_FILE_LIST = 2101;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST<br/>
	 *  [Description: 分页查找下级文件目录列表>]
	 */
	public static final int COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST = 2102;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_GET_DWONLOAD_FILE<br/>
	 *  [Description: 下载文件 (返回多任务。需等所有元数据返回后，再返回存任务)>]
	 */
	public static final int COMMAND_SEND_WEBDAV_GET_DWONLOAD_FILE = 2111;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_UPLOAD_FILE <br/>
	 *  [Description: 上传文件>]
	 */
	public static final int COMMAND_SEND_WEBDAV_UPLOAD_FILE = 2112;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_UPLOAD_FILE_STRAM <br/>
	 *  [Description: 以流方式上传文件>]
	 */
	public static final int COMMAND_SEND_WEBDAV_UPLOAD_FILE_STRAM = 2113;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_DELETE_FILE <br/>
	 *  [Description: 删除文件及文件夹>]
	 */
	public static final int COMMAND_SEND_WEBDAV_DELETE_FILE = 2114;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_MKCOL_FOLDER <br/>
	 *  [Description: 创建文件夹>]
	 */
	public static final int COMMAND_SEND_WEBDAV_MKCOL_FOLDER = 2115;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_MOVE_FILE <br/>
	 *  [Description: 文件更名>]
	 */
	public static final int COMMAND_SEND_WEBDAV_MOVE_FILE = 2116;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_COPY_FILE <br/>
	 *  [Description: 复制文件>]
	 */
	public static final int COMMAND_SEND_WEBDAV_COPY_FILE = 2117;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_GET_RANGE_FILE <br/>
	 *  [Description: 下载文件/断点续存 (返回多任务。需等所有元数据返回后，再返回存任务)>]
	 */
	public static final int COMMAND_SEND_WEBDAV_GET_RANGE_FILE = 2118;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_UPLOAD_RANGE_GET  <br/>
	 *  [Description: 得到上传文件的长度>]
	 */
	public static final int COMMAND_SEND_WEBDAV_UPLOAD_RANGE_GET  = 2119;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_UPLOAD_RANGE_FILE  <br/>
	 *  [Description: 断点续存的上传文件>]
	 */
	public static final int COMMAND_SEND_WEBDAV_UPLOAD_RANGE_FILE  = 2120;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_COPY_FILE_SPEED <br/>
	 *  [Description: 复制文件的速度>]
	 */
	public static final int COMMAND_SEND_WEBDAV_COPY_FILE_SPEED = 2121;

	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_CANCEL_TRANSPORT <br/>
	 *  [Description: 取消Range续传的任务>]
	 */
	public static final int COMMAND_SEND_WEBDAV_CANCEL_TRANSPORT = 2123;

	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_BEGIN_SEARCH_FILE <br/>
	 *  [Description: 开始查找文件>]
	 */
	public static final int COMMAND_SEND_WEBDAV_BEGIN_SEARCH_FILE = 2124;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_END_SEARCH_FILE <br/>
	 *  [Description: 查找文件结束>]
	 */
	public static final int COMMAND_SEND_WEBDAV_END_SEARCH_FILE = 2125;
	
	/**
	 *  [Summary] COMMAND_SEND_WEBDAV_GET_SEARCH_FILE <br/>
	 *  [Description: 查找文件得到结果>]
	 */
	public static final int COMMAND_SEND_WEBDAV_GET_SEARCH_FILE = 2127;

	/*************************************************************************
	 * 						system执行动作操作									*
	 ************************************************************************/

	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_GET_TIME_INFO <br/>
	 *  [Description: 获取时间信息>]
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_TIME_INFO = 	131;
	
	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_GET_TIME_ZONE <br/>
	 *  [Description: 获取时间区域>]
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_TIME_ZONE = 	132;
	
	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_SET_TIME_INFO <br/>
	 *  [Description: 设置时间及区域信息>]
	 */
	public static final int COMMAND_SEND_SYSTEM_SET_TIME_INFO = 	133;
	
	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_GET_TIME_RUN <br/>
	 *  [Description: 获取系统当前的过程>]
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_TIME_RUN = 	134;
	
	
	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_GET_HOST_NAME <br/>
	 *  [Description: 获取主机名>]
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_HOST_NAME = 		141;

	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_SET_HOST_NAME <br/>
	 *  [Description: 设置主机名>]
	 */
	public static final int COMMAND_SEND_SYSTEM_SET_HOST_NAME = 		142;
	
	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_SET_DEV_SETTING <br/>
	 *  [Description: 设备恢复出厂设置>]
	 */
	public static final int COMMAND_SEND_SYSTEM_SET_DEV_SETTING = 	143;
	
	
	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_GET_DEV_INFO <br/>
	 *  [Description: 获取设备信息>]
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_DEV_INFO = 		144;
	
	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_GET_UPDATE_PROCESS <br/>
	 *  [Description: 获取设备升级的进度>]
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_UPDATE_PROCESS = 	145;

	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_GET_AUTO_UPDATE <br/>
	 *  [Description: 获取设备自动升级设置>]
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_AUTO_UPDATE = 146;

	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_SET_AUTO_UPDATE <br/>
	 *  [Description: 设置设备自动升级>]
	 */
	public static final int COMMAND_SEND_SYSTEM_SET_AUTO_UPDATE = 147;
	

	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_GET_BATTERY_STATUS <br/>
	 *  [Description: 获取设备电池状态>]
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_BATTERY_STATUS = 	192;
	
	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_P2P_LICENSE_GET <br/>
	 *  [Description: 获取设备P2P LiCense>]
	 */
	public static final int COMMAND_SEND_SYSTEM_P2P_LICENSE_GET = 	193;

	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_P2P_SN_GET <br/>
	 *  [Description: 获取设备P2P SN号>]
	 */
	public static final int COMMAND_SEND_SYSTEM_P2P_SN_GET = 			194;

	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_DEVICE_POWEROFF <br/>
	 *  [Description: 设备关机>]
	 */
	
	public static final int COMMAND_SEND_SYSTEM_DEVICE_POWEROFF = 	195;

	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_SET_CKCRC_UPFIRM <br/>
	 *  [Description: 设备升级>]
	 */
	public static final int COMMAND_SEND_SYSTEM_SET_CKCRC_UPFIRM = 	196;
	
	/**
	 *  [Summary] COMMAND_SEND_SYSTEM_GET_UPDATE_PARTINFO <br/>
	 *  [Description: 升级设备>]
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_UPDATE_PARTINFO =197;

	/***********************************************************************
	 *
	 *				安全性系列
	 *
	 **************************************************************************/
	
	/**
	 *  [Summary] COMMAND_SEND_SECURITY_ALTER_PWD  <br/>
	 *  [Description: 修改管理员密码>]
	 */
	public static final int COMMAND_SEND_SECURITY_ALTER_PWD  =  404;

		
	/**
	 *  [Summary] COMMAND_SEND_SECURITY_GET_UDIR_LIST <br/>
	 *  [Description: 获取公共目录名及用户名列表(管理员/来宾) >]
	 */
	public static final int COMMAND_SEND_SECURITY_GET_UDIR_LIST = 410;
	

	/**
	 *  [Summary] COMMAND_SEND_SECURITY_GET_USER_LOCK <br/>
	 *  [Description: 获取用户帐号锁定信息 >]
	 */
	public static final int COMMAND_SEND_SECURITY_GET_USER_LOCK = 440;
	
	/**
	 *  [Summary] COMMAND_SEND_SECURITY_SET_USER_LOCK <br/>
	 *  [Description: 设置用户帐号锁定信息 >]
	 */
	public static final int COMMAND_SEND_SECURITY_SET_USER_LOCK = 441;

	/**
	 *  [Summary] COMMAND_SEND_SECURITY_GET_GUESTDIR_LIST <br/>
	 *  [Description: 获取来宾目录名及用户名列表(管理员/来宾) 按照某个分区取得>]
	 */
	public static final int COMMAND_SEND_SECURITY_GET_GUESTDIR_LIST = 442;

	
	/**
	 *  [Summary] COMMAND_SEND_SECURITY_CHK_USER_ONLY <br/>
	 *  [Description: 检查自定义用户唯一性>]
	 */
	public static final int COMMAND_SEND_SECURITY_CHK_USER_ONLY = 443;
	

	/***********************************************************************
	 *
	 *				共享服务系列 && DLNA信息
	 *
	 **************************************************************************/
	
	/**
	 *  [Summary] COMMAND_SEND_SERVICE_GET_SMB_INFO <br/>
	 *  [Description: 获取SMB信息 >]
	 */
	public static final int COMMAND_SEND_SERVICE_GET_SMB_INFO = 505;

	/**
	 *  [Summary] COMMAND_SEND_SERVICE_SET_SMB_INFO <br/>
	 *  [Description: 设置SMB信息 >]
	 */
	public static final int COMMAND_SEND_SERVICE_SET_SMB_INFO = 506;
	
	/**
	 *  [Summary] COMMAND_SEND_SERVICE_SET_DLNA_INFO <br/>
	 *  [Description: 设置DLNA信息 >]
	 */
	public static final int COMMAND_SEND_SERVICE_SET_DLNA_INFO = 519;
	
	
	/**
	 *  [Summary] COMMAND_SEND_SERVICE_GET_DLNA_INFO <br/>
	 *  [Description: 获取DLNA信息 >]
	 */
	public static final int COMMAND_SEND_SERVICE_GET_DLNA_INFO = 518;
	

	/**
	 *  [Summary] COMMAND_SEND_SERVICE_SET_SD_INFO <br/>
	 *  [Description: 设置SD信息 >]
	 */
	public static final int COMMAND_SEND_SERVICE_SET_SD_INFO = 527;

	
	/**
	 *  [Summary] COMMAND_SEND_SERVICE_GET_SD_INFO <br/>
	 *  [Description: 获取SD信息 >]
	 */
	public static final int COMMAND_SEND_SERVICE_GET_SD_INFO = 528;
	

	/**
	 *  [Summary] COMMAND_SEND_SERVICE_SET_SDCOPY_STATUS <br/>
	 *  [Description: 设置SDCopy>]
	 */
	public static final int COMMAND_SEND_SERVICE_SET_SDCOPY_STATUS = 529;
	
	/**
	 *  [Summary] COMMAND_SEND_SERVICE_GET_SUPPORT <br/>
	 *  [Description: 获取SD是否支持>]
	 */
	public static final int COMMAND_SEND_SERVICE_GET_SUPPORT = 530;
	

	/**************************************************************************************
	 *
	 *				Storage command 系列
	 *
	 ***************************************************************************************/
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_PART_OPT_ACCEPT <br/>
	 *  [Description: 分区操作>]
	 */
	public static final int COMMAND_SEND_STORAGE_PART_OPT_ACCEPT = 	605;
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_DISK_INFO_GET <br/>
	 *  [Description: 获取磁盘信息>]
	 */
	public static final int COMMAND_SEND_STORAGE_DISK_INFO_GET = 	606;
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_GET_PART_INFO <br/>
	 *  [Description: 获取分区信息>]
	 */
	public static final int COMMAND_SEND_STORAGE_GET_PART_INFO = 609;
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_REMOVE_USB_DEVICE <br/>
	 *  [Description: 卸载USB设备>]
	 */
	public static final int COMMAND_SEND_STORAGE_REMOVE_USB_DEVICE  =610;
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_FILE_SIZEINFO_GET <br/>
	 *  [Description: 获取文件信息大小>]
	 */
	public static final int COMMAND_SEND_STORAGE_FILE_SIZEINFO_GET  = 618;
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_FILE_EXISTS_GET <br/>
	 *  [Description: 获取文件是否存在>]
	 */
	public static final int COMMAND_SEND_STORAGE_FILE_EXISTS_GET  = 619;
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_DISK_LISTEN_GET <br/>
	 *  [Description: 磁盘监听>]
	 */
	public static final int COMMAND_SEND_STORAGE_DISK_LISTEN_GET  = 620;
	
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_HIDE_FILE_SET <br/>
	 *  [Description: 隐藏文件或者文件夹>]
	 */
	public static final int COMMAND_SEND_STORAGE_HIDE_FILE_SET = 621;
	
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_RECURSIVE_MKDIR <br/>
	 *  [Description: 递归创建目录>]
	 */
	public static final int COMMAND_SEND_STORAGE_RECURSIVE_MKDIR  =622;
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_FILETYPE_GET <br/>
	 *  [Description: 获取文件类型]
	 */
	public static final int COMMAND_SEND_STORAGE_FILETYPE_GET  =623;
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_DIRFREESIZE_GET <br/>
	 *  [Description: 获取磁盘容量]
	 */
	public static final int COMMAND_SEND_STORAGE_DIRFREESIZE_GET  =624;
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_BRAND_DSKMONITOR_GET <br/>
	 *  [Description: 查找磁盘监听]
	 */
	public static final int COMMAND_SEND_STORAGE_BRAND_DSKMONITOR_GET  =625;
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_REMOVE_USB_DEVICE_FORCE <br/>
	 *  [Description: 强制卸载磁盘分区]
	 */
	public static final int COMMAND_SEND_STORAGE_REMOVE_USB_DEVICE_FORCE  =626;
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_SDISK_INFO_GET <br/>
	 *  [Description: 获取卡的信息>]
	 */
	public static final int COMMAND_SEND_STORAGE_SDISK_INFO_GET = 	627;
	
	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_SET_SDBACKUP_ENABLE <br/>
	 *  [Description: 设置是否开启自动备份功能>]
	 */
	public static final int COMMAND_SEND_STORAGE_SET_SDBACKUP_ENABLE = 	628;

	
	/**
	 *  [Summary] COMMAND_SEND_STORAGE_GET_SDBACKUP_SCHDULE <br/>
	 *  [Description: 获取SD自动备份状态百分比>]
	 */
	public static final int COMMAND_SEND_STORAGE_GET_SDBACKUP_SCHDULE = 	629;
	
	
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_MODE_GET<br/>
	 *  [Description: 获取当前wifi的工作模式>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_MODE_GET = 2201;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_MODE_SET <br/>
	 *  [Description: 设置当前wifi的工作模式>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_MODE_SET = 2202;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_INFO_GET <br/>
	 *  [Description: 获取当前wifi的参数>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_INFO_GET = 2203;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_INFO_SET <br/>
	 *  [Description: 设置当前wifi的参数>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_INFO_SET = 2204;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_LAN_IP_GET <br/>
	 *  [Description: 获取当前wifi的LAN IP>]
	 */
	public static final int COMMAND_SEND_WIFINET_LAN_IP_GET = 2205;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_LAN_IP_SET <br/>
	 *  [Description: 设置当前wifi的LAN IP>]
	 */
	public static final int COMMAND_SEND_WIFINET_LAN_IP_SET = 2206;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_CHANNEL_LIST_GET <br/>
	 *  [Description: 获取当前信道列表>]
	 */
	public static final int COMMAND_SEND_WIFINET_CHANNEL_LIST_GET = 2207;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_CHANNEL_REGION_GET <br/>
	 *  [Description: 获取当前信道region>]
	 */
	public static final int COMMAND_SEND_WIFINET_CHANNEL_REGION_GET = 2208;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_CHANNEL_REGION_SET <br/>
	 *  [Description: 设置当前信道region>]
	 */
	public static final int COMMAND_SEND_WIFINET_CHANNEL_REGION_SET = 2209;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_DHCP_INFO_GET <br/>
	 *  [Description: 获取当前动态IP>]
	 */
	public static final int COMMAND_SEND_WIFINET_DHCP_INFO_GET = 2211;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_DHCP_INFO_SET <br/>
	 *  [Description: 设置当前动态IP>]
	 */
	public static final int COMMAND_SEND_WIFINET_DHCP_INFO_SET = 2212;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_AP_LIST_GET <br/>
	 *  [Description: 获取当前的AP LIST>]
	 */
	public static final int COMMAND_SEND_WIFINET_AP_LIST_GET = 2213;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_AP_CUR_SET <br/>
	 *  [Description: 设置当前AP参数>]
	 */
	public static final int COMMAND_SEND_WIFINET_AP_CUR_SET = 2214;

	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_PWD_CLEAR_SET <br/>
	 *  [Description: 设置保存的wifi连接的信息清空>]
	 */
	public static final int COMMAND_SEND_WIFINET_PWD_CLEAR_SET = 2215;
	
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_WAN_GET <br/>
	 *  [Description: 获取WAN信息>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_WAN_GET = 2221;
	
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_WAN_SET <br/>
	 *  [Description: 设置WAN信息>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_WAN_SET = 2222;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_WAN_PPPOE_GET <br/>
	 *  [Description: 获取WAN的PPPOE信息>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_WAN_PPPOE_GET = 2223;
	
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_DEV_RESTART  <br/>
	 *  [Description: 重启设备>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_DEV_RESTART = 2231;
	
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_LED_STATUS_GET <br/>
	 *  [Description: 获取LED状态>]
	 */
	public static final int COMMAND_SEND_WIFINET_LED_STATUS_GET = 2232;

	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_WAN_3G_GET <br/>
	 *  [Description: 获取3g信息>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_WAN_3G_GET = 2233;
	
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_WAN_3G_SET <br/>
	 *  [Description: 设置3g信息>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_WAN_3G_SET = 2234;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_LINK_SSID_GET <br/>
	 *  [Description: 获取已经连接上的SSID的网络信息>]
	 */
	public static final int COMMAND_SEND_WIFINET_LINK_SSID_GET = 2235;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_LINK_SSID_SET <br/>
	 *  [Description: 设置需要连接上的SSID的网络信息>]
	 */
	public static final int COMMAND_SEND_WIFINET_LINK_SSID_SET = 2236;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_LINK_SSID_STATUS_GET <br/>
	 *  [Description: 设置需要连接上的SSID获取连接设备状态>]
	 */
	public static final int COMMAND_SEND_WIFINET_LINK_SSID_STATUS_GET = 2237;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_STA_INFO_GET <br/>
	 *  [Description: 获取连接的STA信息>]
	 */
	public static final int COMMAND_SEND_WIFINET_STA_INFO_GET = 2238;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_CONNECTED_INFO_GET <br/>
	 *  [Description: 获取连接的信息>]
	 */
	public static final int COMMAND_SEND_WIFINET_CONNECTED_INFO_GET = 2239;
	
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_5GAP_LIST_GET <br/>
	 *  [Description: 获取5GAP列表>]
	 */
	public static final int COMMAND_SEND_WIFINET_5GAP_LIST_GET = 2240;

	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_5GAP_LIST_SET <br/>
	 *  [Description: 设置5GAP列表>]
	 */
	public static final int COMMAND_SEND_WIFINET_5GAP_LIST_SET = 2241;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_INTERNET_STATUS_SET <br/>
	 *  [Description: 设置网络状态>]
	 */
	public static final int COMMAND_SEND_WIFINET_INTERNET_STATUS_SET = 2242;
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_INTERNET_STATUS_GET <br/>
	 *  [Description: 获取网络状态>]
	 */
	public static final int COMMAND_SEND_WIFINET_INTERNET_STATUS_GET = 2243;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_5G_WIFI_INFO_SET <br/>
	 *  [Description: 设置5G wifi 路由器设置>]
	 */
	public static final int COMMAND_SEND_WIFINET_5G_WIFI_INFO_SET = 2244;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_5G_WIFI_INFO_GET <br/>
	 *  [Description: 获取5G wifi 路由器设置>]
	 */
	public static final int COMMAND_SEND_WIFINET_5G_WIFI_INFO_GET = 2245;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_SSID_HOSTNAME_SET <br/>
	 *  [Description: 设置SSID和hostname>]
	 */
	public static final int COMMAND_SEND_WIFINET_SSID_HOSTNAME_SET = 2246;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_STATUS_GET <br/>
	 *  [Description: 获取Currently WiFi status>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_STATUS_GET = 2248;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_DNS_STATUS_GET <br/>
	 *  [Description: 获取DDNS配置文件的状态>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_DNS_STATUS_GET = 2252;
	
	/**
	 *  [Summary] COMMAND_SEND_WIFINET_WIFI_DNS_STATUS_SET <br/>
	 *  [Description: 设置DDNS配置文件的状态>]
	 */
	public static final int COMMAND_SEND_WIFINET_WIFI_DNS_STATUS_SET = 2253;
	
	/*************************************************************************
	 * 					Dlna列表获取操作 2301-2308										*
	 ************************************************************************/
	public static final int COMMAND_SEND_DLAN_GET_COMMON_FOLDER = 2301;
	
	/**
	 * The DLNA block counts up from 2301, one step per entry; a new entry takes the next free
	 * value so no two commands share an ID.
	 */
	public static final int COMMAND_SEND_DLAN_GET_FILE_LIST = 2302;
	
	/**
	 * Follows the file list at 2302; keep the one-step spacing within this block.
	 */
	public static final int COMMAND_SEND_DLAN_SEARCH_FILE_LIST = 2303;
	
	/**
	 * Get and set of user info sit side by side at 2304 and 2305.
	 */
	public static final int COMMAND_SEND_DLAN_GET_USERINFO = 2304;
	
	/**
	 * Paired with the get at 2304; callers tell them apart only by this number.
	 */
	public static final int COMMAND_SEND_DLAN_SET_USERINFO = 2305;
	
	/**
	 * Set and get of music favourites sit at 2306 and 2307 and must stay distinct.
	 */
	public static final int COMMAND_SEND_DLAN_SET_MUSIC_FAV = 2306;
	
	/**
	 * Companion of the set at 2306.
	 */
	public static final int COMMAND_SEND_DLAN_GET_MUSIC_FAV = 2307;
	
	/**
	 * Last value of the 2301-2308 range named in the header; a new DLNA command goes outside this
	 * range, so the header should be updated with it.
	 */
	public static final int COMMAND_SEND_DLAN_GET_ITEM_NUM = 2308;
	
	
	/*************************************************************************
	 * 					Dropbox   2501-2509										*
	 ************************************************************************/
	
	public static final int COMMAND_SEND_DROPBOX_LINKINFO_GET = 2501;
	
	/**
	 * The Dropbox block counts up from 2501 within the 2501-2509 range of its header.
	 */
	public static final int COMMAND_SEND_DROPBOX_USERINFO_GET = 2502;
	
	/**
	 * A distinct value is needed so the device can tell the account query apart from the user
	 * query at 2502.
	 */
	public static final int COMMAND_SEND_DROPBOX_DEVEACCOUNT_GET = 2503;
	
	/**
	 * The set command that follows the three queries at 2501 to 2503.
	 */
	public static final int COMMAND_SEND_DROPBOX_ACCESSTOKEN_SET = 2504;
	
	/**
	 * Each value is a separate command; reusing one would merge two requests.
	 */
	public static final int COMMAND_SEND_DROPBOX_LOGOUT_SET = 2505;
	
	/**
	 * Sync on or off is carried by the task parameter, not by a different command number.
	 */
	public static final int COMMAND_SEND_DROPBOX_SYNC_SET = 2506;
	
	/**
	 * The status query comes after the sync setting at 2506.
	 */
	public static final int COMMAND_SEND_DROPBOX_STATUS_GET = 2507;
	
	/**
	 * Path query, inside the range named in the header.
	 */
	public static final int COMMAND_SEND_DROPBOX_PATH_GET = 2508;
	
	/**
	 * 2509 is the top of the range named in the header; a new Dropbox command needs a new range.
	 */
	public static final int COMMAND_SEND_DROPBOX_PROGRESS_GET = 2509;
	
	/*************************************************************************
	 * 					BaiDuPCS   2601-2621									*
	 ************************************************************************/
	
	public static final int COMMAND_SEND_BAIDUPCS_LINKINFO_GET = 2601;
	
	/**
	 * The BaiDuPCS block counts up from 2601, one step per entry, up to 2621.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_DEVEACCOUNTINFO_GET = 2602;
	
	/**
	 * Follows the device account query at 2602.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_ACCESSTOKENINFO_SET = 2603;
	
	/**
	 * A distinct number from 2602, so the two account queries are never confused.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_ACCOUNTINFO_GET = 2604;
	
	/**
	 * Logout is a set command in the 2601-2621 range.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_LOGOUT_SET = 2605;
	
	/**
	 * Sync setting; the value chosen travels in the task parameter.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_SYNC_SET = 2606;
	
	/**
	 * Path query.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_PATH_GET = 2607;
	
	/**
	 * Status query.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_STATUS_GET = 2608;
	
	/**
	 * Token query, kept apart from the token set at 2603.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_TOKEN_GET = 2609;
	
	/**
	 * Download progress query.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_DLPROG_GET = 2610;
	
	/**
	 * Speed limit setting; its value travels in the task parameter.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_MAXSPEED_SET = 2611;
	
	/**
	 * Sync progress query, separate from the download progress query at 2610.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_SYNCPROG_GET = 2612;
	
	/**
	 * List query; 2620 is a second list query and must keep a different number.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_GETLIST_GET = 2613;
	
	/**
	 * Set command that acts on all entries at once.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_AllACT_SET = 2614;
	
	/**
	 * Pause setting.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_PAUSE_SET = 2615;
	
	/**
	 * Query for the list of finished entries.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_DONELIST_GET = 2616;
	
	/**
	 * Operation setting; 2619 is the one for finished entries.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_OPERATION_SET = 2617;
	
	/**
	 * Reset setting.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_RESET_SET = 2618;
	
	/**
	 * Operation on finished entries, kept apart from 2617.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_DONEOPERATION_SET = 2619;
	
	/**
	 * Second list query, distinct from 2613.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_GETLIST2_GET = 2620;
	
	/**
	 * 2621 is the top of the range named in the header; a new BaiDuPCS command needs a new range.
	 */
	public static final int COMMAND_SEND_BAIDUPCS_MULTIDOWN_SET = 2621;
	
	

	/*************************************************************************
	 * 					Baidu IEO												*
	 ************************************************************************/
	
	public static final int COMMAND_SEND_BAIDU_IEO_GET_STATE = 2701;
	
	/**
	 * The IEO block counts up from 2701; get and set of state sit side by side.
	 */
	public static final int COMMAND_SEND_BAIDU_IEO_SET_STATE = 2702;
	
	/**
	 * Task list query.
	 */
	public static final int COMMAND_SEND_BAIDU_IEO_GET_TASKLIST = 2703;
	
	/**
	 * Task setting, paired with the list query at 2703.
	 */
	public static final int COMMAND_SEND_BAIDU_IEO_SET_TASK = 2704;
	
	/**
	 * Callers send exactly this value; changing it changes the command the device receives.
	 */
	public static final int COMMAND_SEND_BAIDU_IEO_GET_POWER = 2075;
	
	/*************************************************************************
	 * 					Cloud-link control  2800-2850						*
	 ************************************************************************/
	public static final int COMMAND_SEND_CLOUD_LINK_STATE_GET = 2801;
	
	/**
	 * The Cloud-link block counts up from 2801, inside the 2800-2850 range of its header.
	 */
	public static final int COMMAND_SEND_CLOUD_USER_INFO_GET = 2802;
	
	/**
	 * Account query, kept apart from the user query at 2802.
	 */
	public static final int COMMAND_SEND_CLOUD_DEVE_ACCOUNT_GET = 2803;
	
	/**
	 * Token setting.
	 */
	public static final int COMMAND_SEND_CLOUD_ACCESS_TOKEN_SET = 2804;
	
	/**
	 * Logout setting.
	 */
	public static final int COMMAND_SEND_CLOUD_LOGOUT_SET = 2805;
	
	/**
	 * Sync state setting; 2807 reads the sync information back.
	 */
	public static final int COMMAND_SEND_CLOUD_SYNC_STATE_SET = 2806;
	
	/**
	 * Sync information query.
	 */
	public static final int COMMAND_SEND_CLOUD_SYNC_INFO_GET = 2807;
	
	/**
	 * Path query; 2809 and 2810 follow in the same range.
	 */
	public static final int COMMAND_SEND_CLOUD_PATH_INFO_GET = 2808;
	
	/** 删除虚拟文件*/
	public static final int COMMAND_SEND_CLOUD_DELETE_VIRTUAL_FILE = 2809;
	
	/**重命名虚拟文件*/
	public static final int COMMAND_SEND_CLOUD_RENAME_VIRTUAL_FILE = 2810;
	
	
	/*************************************************************************
	 * 					System Project2-pro  2900-2999						*
	 ************************************************************************/
	public static final int COMMAND_SEND_SYSTEM_GET_ELEC_VOLT = 2910;
	
	/**
	 * Charge mode get and set sit side by side at 2911 and 2912, inside the 2900-2999 range.
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_QUICK_SLOW_CHARGE = 2911;
	
	/**
	 * Companion of the get at 2911.
	 */
	public static final int COMMAND_SEND_SYSTEM_SET_QUICK_SLOW_CHARGE = 2912;
	
	/**
	 * Query in the 2900-2999 range.
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_DISCHARAGE_USB = 2913;
	
	/**
	 * Carries the STORAGE prefix but sits in this 2900 block; callers use it by this number.
	 */
	public static final int COMMAND_SEND_STORAGE_GET_BATT_HISTORY_DATA = 2914;
	
	/**
	 * Battery capacity query.
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_BATT_CAPACITY = 2915;
	
	/**
	 * Battery full query, separate from the capacity query at 2915.
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_BATT_FULL = 2916;
	
	/**
	 * Last entry so far; a new command takes the next free value below 3000.
	 */
	public static final int COMMAND_SEND_SYSTEM_GET_DATA_GATHER = 2917;
	

}
