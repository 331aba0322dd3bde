package com.lorsavio.lib.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import support.Screens;
import support.Taps;
import support.Shots;
import ui.binding.SignatureLayoutBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenSignatureActivityTest {
    /** The full-screen pad a form's signature opens: an empty pad is refused, a drawn one comes back as a file. */
    @Test
    public void signatureIsDrawnAndReturnedAsAFile() throws Exception {
        Activity pad = Screens.open(FullScreenSignatureActivity.getGotoAction(RuntimeEnvironment.getApplication(), "客户签名", "sign1", false, null));
        SignatureLayoutBinding binding = SignatureLayoutBinding.bind(((ViewGroup) pad.findViewById(android.R.id.content)).getChildAt(0));
        Shots.save("signature_pad", pad);
        Taps.pause();
        Screens.press(binding.getRoot(), "确认");
        assertEquals("请先签名", Screens.lastToast());

        stroke(binding.signatureView, 20, 20, 120, 80);
        Taps.pause();
        binding.subtitleView.performClick();
        Screens.waitUntil("the signature", pad::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        assertTrue(new File(shadowOf(pad).getResultIntent().getStringExtra("RESULT_DATA")).length() > 0);
    }

    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
