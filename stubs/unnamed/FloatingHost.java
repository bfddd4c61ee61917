// Stand-in for discreteseekbar's MarkerAnimationListener holder, renamed.
package unnamed;

public class FloatingHost {
    public interface Callback {
        void onClose();

        void onUpdate();
    }
}
