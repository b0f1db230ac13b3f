package wisdom.buyhoo.mobile.com.wisdom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A square ImageView: its height follows its width, so photos in a grid line up as equal tiles.
 */
public class RecImageView extends AppCompatImageView {
    public RecImageView(Context context) {
        super(context);
    }

    public RecImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
