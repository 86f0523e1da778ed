/*
 * Wraps a NetworkCallbackData capture as a "request" JSON dump record with the same keys as
 * HttpResponseData. Here the screen name is read from ActivityStack only when getDumpData() runs,
 * while setBehaviorTxId stores the behavior id and refreshes the transaction id.
 */
package io.ralvotro.core.dump;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.dump.Resource.activity.ActivityStack;
import io.ralvotro.core.http.NetworkCallbackData;
import io.ralvotro.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkResponseData implements DumpData{

	NetworkCallbackData networkResponseData;
	String txId;
	String behaviorTxId;
	public NetworkResponseData(NetworkCallbackData networkResponseData) {
		this.networkResponseData = networkResponseData;
		this.txId = CoreContext.getInstance().getTxId();
	}

	public void setBehaviorTxId(String behaviorTxId) {
		this.behaviorTxId = behaviorTxId;
		// Replaces the constructor's transaction id with the one current at this call.
		this.txId = CoreContext.getInstance().getTxId();
	}

	@Override
	public JSONObject getDumpData() {
		JSONObject info = new JSONObject();
		try {
			info.put("type", "request");
			info.put("request_time", networkResponseData.getStartTime());
			info.put("response_time", networkResponseData.getEndTime());
			info.put("host", networkResponseData.getHostName());
			info.put("status", networkResponseData.getStatus());
			info.put("path_name", networkResponseData.getPathName());
			info.put("method", networkResponseData.getMethod());
			info.put("protocol", networkResponseData.getProtocol());
			info.put("port", networkResponseData.getPort());
			info.put("behaviorTxId", behaviorTxId);
			info.put("txId",txId);
			// Looked up at serialization time, so the value reflects the activity current when the
			// dump is built.
			info.put("screen_name",ActivityStack.getInstance().getCurrentActivity());
			// Add-on data is written only when the HTTP add-on option is on and the capture
			// carries some.
			if(CoreContext.getInstance().getOption().isHttpAddon() && networkResponseData.getAddonData() != null)
				info.put("addonData", networkResponseData.getAddonData().getData());

		} catch (JSONException e) {
			// The object built so far is still returned after logging.
			Logger.e("NetworkResponseData","getDumpData",e);
		}
		return info;
	}

	@Override
	public String toString() {
		return networkResponseData.toString();
	}

}
