/*
 * Shows a non-cancelable confirmation dialog built from the code_check layout at 90% of the
 * display width; the confirm text and the cancel image both route to onClick.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.onekeyclean.R;

/**
 * 确认对话框
 */

public class CodeCheckDialog extends AlertDialog implements View.OnClickListener {

  public ConfirmListener listener;

  public CodeCheckDialog(Context context) {
    super(context, R.style.add_dialog);
  }

  @Override public void onClick(View v) {

    // Each button tells the optional listener first, then dismisses only if still showing, so a
    // listener that dismissed already causes no second dismiss.
    switch (v.getId()) {
      case R.id.sure_Btn:
        if (listener != null) {
          listener.onConfirm();
        }
        if (isShowing()) {
          dismiss();
        }
        break;
      case R.id.add_neg:
        if (listener != null) {
          listener.onCancel();
        }
        if (isShowing()) {
          dismiss();
        }
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.code_check);
    ImageView cancelBtn = (ImageView) findViewById(R.id.add_neg);

    TextView sureBtn = (TextView) findViewById(R.id.sure_Btn);
    sureBtn.setOnClickListener(this);
    cancelBtn.setOnClickListener(this);

    WindowManager.LayoutParams lp = getWindow().getAttributes();
    Display display = getWindow().getWindowManager().getDefaultDisplay();
    // Back presses and outside touches do not close it, leaving the two buttons.
    setCancelable(false);
    // For a 1080 px wide display this gives 972 px.
    lp.width = (int) (display.getWidth() * 0.9); // 设置宽度
    getWindow().setAttributes(lp);
  }

  public interface ConfirmListener {
    public void onConfirm();

    public void onCancel();
  }
}
