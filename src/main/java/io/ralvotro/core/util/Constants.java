/*
 * Gathers the string keys, log tags and default values shared across the library as public static
 * final fields. The PREF_ names and the option names are separate sets of keys, so a value stored
 * under one is not found under the other even when the names look alike, as with PREF_PROJECT_KEY
 * and IMQA_PROJECT_KEY.
 */
package io.ralvotro.core.util;

public class Constants {
	/**
	 * Each String field here is a compile-time constant, so the compiler copies its value into
	 * every class that uses it; changing a value means rebuilding those classes too.
	 */
	public static final String FILE_NAME_HEADER = "imqa-mpm-dump";

	public static final String PREF_UUID = "imqa_uuid";

	public static final String PREF_PROJECT_KEY = "imqa_projectKey";

	public static final String PREF_USER_ID = "imqa_user_id";

	public static final String PREF_USER_NAME = "imqa_user_name";
	public static final String PREF_USER_EMAIL = "imqa_user_email";

	/**
	 * Marked deprecated, so code that still reads this key gets a compiler warning.
	 */
	@Deprecated
	public static final String PREF_DUMP_TERM = "imqa_dump_term";

	/**
	 * Its string differs from IMQA_NETWORK_PARAMS below, so the two never share a stored value.
	 */
	public static final String PREF_NETWORK_PARAMS = "imqa_net_params";

	/**
	 * Lookups by these keys must match case exactly; IMQA_BUILDTYPE and IMQA_PRINT_LOG mix camel
	 * case into their strings.
	 */
	public static final String IMQA_BUILDTYPE = "imqa_buildType";
	public static final String IMQA_PROJECT_KEY = "imqa_project_key";
	public static final String IMQA_MPM_SERVER_URL = "imqa_mpm_server_url";
	public static final String IMQA_FILE_SAVE = "imqa_file_save";
	public static final String IMQA_KEEP_FILE_ON_FAIL = "imqa_keep_file_on_fail";
	public static final String IMQA_SAVE_INTERNAL = "imqa_save_internal";
	public static final String IMQA_DUMP_INTERVAL = "imqa_dump_interval";
	public static final String IMQA_DUMP_SIZE_MAX = "imqa_dump_size_max";
	public static final String IMQA_BEHAVIOR_MAX = "imqa_behavior_max";
	public static final String IMQA_MONITOR_INTERVAL = "imqa_monitor_interval";
	public static final String IMQA_FILE_INTERVAL = "imqa_file_interval";
	public static final String IMQA_NETWORK_PARAMS = "imqa_network_params";
	public static final String IMQA_REMOTE_TIMEOUT = "imqa_remote_timeout";
	public static final String IMQA_REMOTE_CONFIG = "imqa_remote_config";
	public static final String IMQA_UPLOAD_PERIOD = "imqa_upload_period";
	public static final String IMQA_PRINT_LOG = "imqa_printLog";
	public static final String IMQA_PRINT_CRASH_LOG = "imqa_print_crash_log";
	public static final String IMQA_MAXIMUM_EVENT_COUNT = "imqa_maximum_event_count";

	public static final String IMQA_MONITOR_THREAD = "imqa_monitor_thread";
	public static final String IMQA_CPU_COLLECT_LEVEL = "imqa_cpu_collect_level";
	public static final String IMQA_MEMORY_COLLECT_LEVEL = "imqa_memory_collect_level";
	public static final String IMQA_FPS_COLLECT_LEVEL = "imqa_fps_collect_level";

	/**
	 * Switches for tracing, for version and Wi-Fi limit lists and for per-metric collection; each
	 * constant is only the name under which an option is looked up.
	 */
	public static final String IMQA_EVENT_TRACING = "imqa_event_tracing";
	public static final String IMQA_BEHAVIOR_TRACING = "imqa_behavior_tracing";
	public static final String IMQA_HTTP_TRACING = "imqa_http_tracing";
	public static final String IMQA_LIFECYCLE_TRACING = "imqa_lifecycle_tracing";
	public static final String IMQA_FRAGMENT_LIFECYCLE_TRACING = "imqa_fragment_lifecycle_tracing";
	public static final String IMQA_RESOURCE_TRACING = "imqa_resource_tracing";
	public static final String IMQA_SOCKET_TRACING = "imqa_socket_tracing";
	public static final String IMQA_ANR_ON = "imqa_anr_on";
	public static final String IMQA_OS_VERSION_LIMIT_LIST = "imqa_os_version_limit_list";
	public static final String IMQA_APP_VERSION_LIMIT_LIST = "imqa_app_version_limit_list";
	public static final String IMQA_OS_PROHIBIT_VERSION_LIMIT_LIST = "imqa_prohibit_os_version_limit_list";
	public static final String IMQA_WIFI_LIMIT_LIST = "imqa_wifi_limit_list";
	public static final String IMQA_CRASH_DIRECT_UPLOAD = "imqa_crash_direct_upload";
	public static final String IMQA_CRASH_SERVER_URL = "imqa_crash_server_url";
	public static final String IMQA_APP_CPU_COLLECT = "imqa_app_cpu_collect";
	public static final String IMQA_APP_MEMORY_COLLECT = "imqa_app_memory_collect";
	public static final String IMQA_OS_CPU_COLLECT = "imqa_os_cpu_collect";
	public static final String IMQA_OS_MEMORY_COLLECT = "imqa_os_memory_collect";
	public static final String IMQA_BATTERY_COLLECT = "imqa_battery_collect";
	public static final String IMQA_FPS_COLLECT = "imqa_fps_collect";
	public static final String IMQA_RANDOM_COLLECT = "imqa_random_collect";
	public static final String IMQA_STACK_COLLECT = "imqa_stack_collect";
	public static final String IMQA_NETWORK_COLLECT = "imqa_network_collect";
	public static final String IMQA_UPLOAD_TYPE = "imqa_upload_type";
	public static final String IMQA_UPLOAD_BY_CELLULAR = "imqa_upload_by_cellular";
	public static final String IMQA_END_DATE = "imqa_end_date";
	public static final String IMQA_FORCE_HTTPS = "imqa_force_https";
	public static final String IMQA_CRASH_COLLECT = "imqa_crash_collect";
	public static final String IMQA_HTTP_ADDON = "imqa_http_addon";
	public static final String IMQA_WEBVIEW_HTTP = "imqa_webview_http";

	/**
	 * Unlike the keys above, these values carry no prefix.
	 */
	public static final String HTTP = "http";
	public static final String SOCKET = "socket";

	public static final int IMQA_LIMIT_VERSION = 30;
	public static final String IMQA_PATH = "imqa_dump";
	public static final String IMQA_KEY = "YOUR_KEY_HERE";
	public static final String IMQA_MPM_VERSION = "2.29.13";
	/**
	 * Log tags passed to Logger; BehaviorLifecycleNotifier uses IMQA_MPM_TAG for its lifecycle
	 * messages.
	 */
	public static final String IMQA_COMMON_TAG = "Common";
	public static final String IMQA_MPM_TAG = "MPM";
	public static final String IMQA_CRASH_TAG = "Crash";

	/**
	 * Defaults for the project key and the collector addresses; SERVER_URL and CRASH_SERVER_URL
	 * hold the same string but are separate constants, so one can change without the other.
	 */
	public static final String PROJECT_KEY = "NO_KEY";
	public static final String SERVER_URL = "http://collector.example";
	public static final String CRASH_SERVER_URL = "http://collector.example";
}
