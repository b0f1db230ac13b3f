/*
 * Shows the activity_set_delivery layout and nothing else; it has no fields, listeners or requests
 * of its own.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class SetDeliveryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_delivery);
    }
}
