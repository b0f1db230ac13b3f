// Stand-in for CheckVersionLib v2's ForceUpdateListener: called when the user turns down an
// update that must be installed.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
