// Stand-in for the outside policy screen library (not rebuilt here): it shows the policy text with
// an accept button, and calls proceed() once the policy is accepted.
package magic.mobile.tech;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class MagicPolicyActivity extends AppCompatActivity {
    public abstract void proceed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView policy = new TextView(this);
        policy.setText("Privacy policy: this app changes audio effects on this device only.");
        Button accept = new Button(this);
        accept.setId(android.R.id.button1);
        accept.setText("Accept");
        accept.setOnClickListener(v -> proceed());
        root.addView(policy);
        root.addView(accept);
        setContentView(root);
    }
}
