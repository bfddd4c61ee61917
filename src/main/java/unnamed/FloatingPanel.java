/*
 * Keeps a floating view horizontally centred on a moving x position. The constructor creates a
 * FloatingContainer, which measures to the full width it is offered and the height of its content,
 * and lays out a FloatingContentView so that its centre sits at offsetX. moveTo sets that centre
 * from x plus anchorLocation's x and shifts the content in place rather than waiting for a layout
 * pass; onLayout repeats the same placement on the next pass. onClose on the container notifies
 * listener and then dismisses the panel, and the attached flag stops dismiss from removing the
 * container twice.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class FloatingPanel
{
	public FloatingContainer container;
	public final WindowManager windowManager;
	/**
	 * Only index 0 is read, as the x offset added to every moveTo position.
	 */
	public int[] anchorLocation;

	public Point screenPoint = new Point();
	public FloatingHost.Callback listener;
	/**
	 * dismiss clears this before removing the view, so a second dismiss returns without touching
	 * the window manager.
	 */
	public boolean attached;

	public FloatingPanel(Context context, AttributeSet attrs, int defStyleAttr, String text, int width, int height)
	{
		anchorLocation = new int[2];
		windowManager = ((WindowManager)context.getSystemService("window"));
		container = new FloatingContainer(context, attrs, defStyleAttr, text, width, height);
	}

	public void dismiss()
	{

		if (!attached) return;
		attached = false;
		try
		{
			windowManager.removeViewImmediate(container);
		}
		catch (Throwable t)
		{
			throw t;
		}

	}

	public final void moveTo(int x)
	{
		FloatingContainer target = container;
		target.offsetX = (x + anchorLocation[0]);
		// Example: x 100, an anchor x of 20 and a content width of 60 give offsetX 120 and a
		// content left of 90.
		int contentLeft = target.offsetX - target.contentView.getMeasuredWidth() / 2;
		ViewGroup content = target.contentView;
		// offsetLeftAndRight takes a delta, so the current left is subtracted to reach the target
		// position.
		content.offsetLeftAndRight(contentLeft - content.getLeft());

		// a hardware-accelerated view redraws itself after the offset
		if (!target.isHardwareAccelerated()) {
			target.invalidate();
		}
	}

	public class FloatingContainer extends FrameLayout implements FloatingHost.Callback
	{

		public int offsetX;
		public FloatingContentView contentView;

		public FloatingContainer(Context context, AttributeSet attrs, int defStyleAttr, String text, int width, int height) {
			super(context);
			contentView = new FloatingContentView(context, attrs, defStyleAttr, text, width, height);

			addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		}

		@Override
		public void onClose()
		{
			if (FloatingPanel.this.listener != null)
				FloatingPanel.this.listener.onClose();

			FloatingPanel.this.dismiss();
		}

		@Override
		public void onUpdate()
		{
			if (FloatingPanel.this.listener != null)
				FloatingPanel.this.listener.onUpdate();
		}

		@Override
		public void onLayout(boolean changed, int left, int top, int right, int bottom)
		{
			int halfWidth = contentView.getMeasuredWidth() / 2;
			int contentLeft = offsetX - halfWidth;
			int width = contentView.getMeasuredWidth();
			contentView.layout(contentLeft, 0, width + contentLeft, contentView.getMeasuredHeight());
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			measureChildren(widthMeasureSpec, heightMeasureSpec);
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			// Width is the spec's size whatever its mode, so under UNSPECIFIED it may be 0. Height
			// is exactly the content's height.
			setMeasuredDimension(width, contentView.getMeasuredHeight());
		}
	}
}
