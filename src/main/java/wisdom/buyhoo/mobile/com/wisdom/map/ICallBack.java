/*
 * Callback interface that receives a single int when a task completes.
 */
package wisdom.buyhoo.mobile.com.wisdom.map;

public interface ICallBack {
    /**
     * 任务完成时的回调
     */
    void onCompleted(int i);
}
