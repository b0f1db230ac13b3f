/*
 * Callback that receives whether the network is connected, plus a NetInfo value.
 */
package wisdom.buyhoo.mobile.com.wisdom.base.networkstate;

public interface NetworkStateListener {
     public void onNetworkState(boolean isNetworkConnected, NetInfo netInfo);
}
