/*
 * Wraps an HttpData capture as a "request" JSON dump record. setBehaviorTxId also refreshes the
 * transaction id and records the current screen, so its call time decides those fields;
 * getDumpData() then copies the request fields and, when the HTTP add-on option is on, the add-on
 * data.
 */
package io.ralvotro.core.dump;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.dump.Resource.activity.ActivityStack;
import io.ralvotro.core.http.HttpData;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponseData implements DumpData{

	HttpData httpData;
	String txId;
	String behaviorTxId;
	/**
	 * Stays null until setBehaviorTxId runs, in which case org.json omits the key.
	 */
	String screen_name;

	public HttpResponseData(HttpData httpData) {
		this.httpData = httpData;
		this.txId = CoreContext.getInstance().getTxId();
	}

	public void setBehaviorTxId(String behaviorTxId) {
		this.behaviorTxId = behaviorTxId;
		// Overwrites the id captured in the constructor with the one current at this call.
		this.txId = CoreContext.getInstance().getTxId();
		this.screen_name = ActivityStack.getInstance().getCurrentActivity();
	}

	@Override
	public JSONObject getDumpData() {
		JSONObject info = new JSONObject();
		try {
			info.put("type", "request");
			info.put("request_time", httpData.getStartTime());
			info.put("response_time", httpData.getEndTime());
			info.put("host", httpData.getHostName());
			info.put("status", httpData.getStatus());
			info.put("path_name", httpData.getPathName());
			info.put("method", httpData.getMethod());
			info.put("protocol", httpData.getProtocol());
			info.put("port", httpData.getPort());
			info.put("behaviorTxId", behaviorTxId);
			info.put("txId",txId);
			info.put("screen_name",screen_name);
			// Add-on data is included only when the option is enabled and the request has any.
			if(CoreContext.getInstance().getOption().isHttpAddon() && httpData.getAddonData() != null)
				info.put("addonData", httpData.getAddonData().getData());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	@Override
	public String toString() {
		return httpData.toString();
	}

}
