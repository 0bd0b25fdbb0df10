// Stand-in for the TypeWriterView library (in.codeshuffle.typewriterview), not served here: a TextView that
// types a text out one character per delay (ms) with a main-thread Handler, with a key click per
// character when music is on.
package in.codeshuffle.typewriterview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriterView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long delay = 40;
    private boolean withMusic;
    private CharSequence fullText = "";
    private int index;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            index++;
            setText(fullText.subSequence(0, index));
            if (withMusic) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
            if (index < fullText.length()) {
                handler.postDelayed(this, delay);
            }
        }
    };

    public TypeWriterView(Context context) {
        super(context);
    }

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setWithMusic(boolean withMusic) {
        this.withMusic = withMusic;
    }

    public void animateText(String text) {
        handler.removeCallbacks(typeNext);
        fullText = text;
        index = 0;
        setText("");
        if (text.length() > 0) {
            handler.postDelayed(typeNext, delay);
        }
    }
}
