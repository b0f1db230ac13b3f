/*
 * ButterKnife binding for CameraDialog: the constructor looks up the camera, album and cancel
 * views in the dialog's decor view and sends clicks from all three to the same onViewClicked,
 * which tells them apart by id. unbind clears the three listeners and references, and it throws if
 * called a second time.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class CameraDialog_ViewBinding implements Unbinder {
  private CameraDialog target;

  private View cameraView;

  private View albumView;

  private View cancelView;

  @UiThread
  public CameraDialog_ViewBinding(CameraDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraDialog_ViewBinding(final CameraDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvDialogCamera, "method 'onViewClicked'");
    cameraView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its re-enable step, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDialogAlbum, "method 'onViewClicked'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDialogCancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail the check above.
    target = null;

    cameraView.setOnClickListener(null);
    cameraView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
