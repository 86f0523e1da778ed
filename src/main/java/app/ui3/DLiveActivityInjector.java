/*
 * Declares a single method that receives a DLiveActivity. Implementers decide what is done with
 * it.
 */
package app.ui3;

import com.norronia.mall.view.DLiveActivity;

public interface DLiveActivityInjector {
	void injectDLiveActivity(DLiveActivity dLiveActivity);
}
