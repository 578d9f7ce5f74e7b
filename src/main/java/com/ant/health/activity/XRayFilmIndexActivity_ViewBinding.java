/*
 * Fills the twelve @BindView fields of XRayFilmIndexActivity from the view tree, and unbind resets
 * them to null. The one-argument constructor searches the activity's decor view, which is the path
 * ButterKnife.bind(this) in the activity takes. A missing id or wrong view type makes the lookup
 * throw and names the field.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollViewPager;

public class XRayFilmIndexActivity_ViewBinding implements Unbinder {
	private XRayFilmIndexActivity target;

	@UiThread
	public XRayFilmIndexActivity_ViewBinding(XRayFilmIndexActivity target) {
		// Searches from the window's decor view, so setContentView must run before this.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public XRayFilmIndexActivity_ViewBinding(XRayFilmIndexActivity target, View source) {
		this.target = target;

		// NoScrollViewPager and CustomToolBar must be the exact view types the layout declares
		// under these ids.
		target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
		target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
		target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
		target.tvHomeIcon = Utils.findRequiredViewAsType(source, R.id.tvHomeIcon, "field 'tvHomeIcon'", TextView.class);
		target.tvHomeText = Utils.findRequiredViewAsType(source, R.id.tvHomeText, "field 'tvHomeText'", TextView.class);
		target.llHome = Utils.findRequiredViewAsType(source, R.id.llHome, "field 'llHome'", LinearLayout.class);
		target.tvCardIcon = Utils.findRequiredViewAsType(source, R.id.tvCardIcon, "field 'tvCardIcon'", TextView.class);
		target.tvCardText = Utils.findRequiredViewAsType(source, R.id.tvCardText, "field 'tvCardText'", TextView.class);
		target.llCard = Utils.findRequiredViewAsType(source, R.id.llCard, "field 'llCard'", LinearLayout.class);
		target.tvOrderIcon = Utils.findRequiredViewAsType(source, R.id.tvOrderIcon, "field 'tvOrderIcon'", TextView.class);
		target.tvOrderText = Utils.findRequiredViewAsType(source, R.id.tvOrderText, "field 'tvOrderText'", TextView.class);
		target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		XRayFilmIndexActivity target = this.target;
		// Guards against releasing twice. Once cleared, this binding cannot be reused.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity's view fields are null, so code that touches them must not run
		// after unbind.
		target.ctb = null;
		target.nsvp = null;
		target.iv = null;
		target.tvHomeIcon = null;
		target.tvHomeText = null;
		target.llHome = null;
		target.tvCardIcon = null;
		target.tvCardText = null;
		target.llCard = null;
		target.tvOrderIcon = null;
		target.tvOrderText = null;
		target.llOrder = null;
	}
}
