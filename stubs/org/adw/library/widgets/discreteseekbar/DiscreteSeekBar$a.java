// Stand-in for discreteseekbar's obfuscated animation-frame listener DiscreteSeekBar$a (not served): moves its bar to each frame's value.
package org.adw.library.widgets.discreteseekbar;

import unnamed.SeekAnimator;

public class DiscreteSeekBar$a implements SeekAnimator.UpdateListener {
    public final DiscreteSeekBar this$0;

    public DiscreteSeekBar$a(DiscreteSeekBar bar) {
        this.this$0 = bar;
    }

    @Override
    public void onAnimationFrame(float value) {
        this$0.setAnimationPosition(value);
    }
}
