/*
 * Shows RedPacketDialog on a MainActivity under Robolectric and checks its views. One test covers
 * a receivable packet's head image, the spin on tapping and the amount after showResult. The other
 * covers each finished status's text and detail link, and the toast for a failed one. Each dialog
 * is built by show with sender "Alice" and open id "op7", and received counts ReceiveListener
 * calls.
 */
package redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldania.priritor.MainActivity;
import com.veldania.priritor.R;
import com.veldania.priritor.im.activity.RedPacketDetailActivity;
import com.veldania.priritor.im.view.RotateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class RedPacketDialogTest {
    /**
     * JUnit builds one instance per test method, so each test gets a new activity. statusBranches
     * reads the detail intent from it, so the dialog built on ActivityHolder's activity must be on
     * this one.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private int received;

    private RedPacketDialog show(String head, int status) {
        RedPacketDialog.create(ActivityHolder.getInstance().getActivity(), head, "Alice", "op7")
                .setStatus(status).setText("恭喜发财").setReceiveListener(new RedPacketDialog.ReceiveListener() {
                    public void onReceive() {
                        received++;
                    }
                });
        // The builder's result is not kept; showInstance returns the dialog it shows.
        return RedPacketDialog.showInstance();
    }

    private String text(RedPacketDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void opensSpinsAndShowsAmount() throws Exception {
        RedPacketDialog dialog = show("drawable://" + R.drawable.countdown_logo, 200);
        assertTrue(dialog.isShowing());
        assertEquals("Alice", text(dialog, R.id.tv_red_owner));
        assertEquals("恭喜发财", text(dialog, R.id.tv_content));
        ImageView headImage = (ImageView) dialog.findViewById(R.id.iv_head);
        // The head image loads asynchronously, so this waits up to about five seconds, running the
        // main looper, for a BitmapDrawable.
        for (int i = 0; i < 100 && !(headImage.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(headImage.getDrawable() instanceof BitmapDrawable);

        View red = dialog.findViewById(R.id.iv_dismantle_red);
        red.performClick();
        assertTrue(red.getAnimation() instanceof RotateAnimation);
        // An animation starts only once its view is drawn, so drawing the decor view onto a
        // 480×800 bitmap is what makes hasStarted true.
        dialog.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        assertTrue(red.getAnimation().hasStarted());
        assertEquals(1, received);

        // "12.345" is shown as "12.35", and the result swaps the dismantle button for the blank
        // image.
        dialog.showResult(1, "12.345", 200);
        assertEquals("12.35", text(dialog, R.id.tv_rp_amount));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_rp_amount).getVisibility());
        assertEquals(View.INVISIBLE, red.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_dismantle_blank).getVisibility());
    }

    @Test
    public void statusBranches() {
        String[] texts = {"等待对方领取!", "该红包已超过24小时，如已领取，可在“我的红包”中查看", "已领取!", "手慢了，红包派完了", "跨App不能领取!"};
        int[] detail = {View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE};
        // Each status indexes both arrays at status - 3004. For example, 3004 gives the first text
        // with the detail link hidden, and 3006 gives the third with it shown.
        for (int status = 3004; status <= 3008; status++) {
            RedPacketDialog dialog = show("", status);
            assertEquals(texts[status - 3004], text(dialog, R.id.tv_content));
            assertEquals(View.GONE, dialog.findViewById(R.id.fl_rp_dismantle).getVisibility());
            assertEquals(detail[status - 3004], dialog.findViewById(R.id.tv_rp_detail).getVisibility());
            dialog.dismiss();
        }
        RedPacketDialog dialog = show("", 3006);
        // The link passes the open id given to create and closes the dialog.
        dialog.findViewById(R.id.tv_rp_detail).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedPacketDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("op7", next.getStringExtra(RedPacketDetailActivity.OPEN_ID));
        assertTrue(!dialog.isShowing());

        // Status 500 gives a network-error toast.
        show("", 500);
        assertEquals("网络异常!", ShadowToast.getTextOfLatestToast());
    }
}
