/*
 * Shows a screen whose content is only the inflated layout. It reads no intent data, binds no
 * views and keeps no state of its own.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class ArrearsOrderDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrears_order_detail);
    }
}
