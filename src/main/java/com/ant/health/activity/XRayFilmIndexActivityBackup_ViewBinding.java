/*
 * Wires views from a layout onto the fields of XRayFilmIndexActivityBackup and clears them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * form takes any root view. Each lookup in ButterKnife's Utils throws if the id is missing or the
 * view has the wrong type, and the error names the field in the quoted description. unbind nulls
 * every field along with the stored target, so the binding can be released only once.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.youth.banner.Banner;

public class XRayFilmIndexActivityBackup_ViewBinding implements Unbinder {
	/**
	 * Kept only until unbind. Its null value marks the bindings as cleared.
	 */
	private XRayFilmIndexActivityBackup target;

	@UiThread
	public XRayFilmIndexActivityBackup_ViewBinding(XRayFilmIndexActivityBackup target) {
		// Uses the whole window hierarchy, so every id below must exist somewhere in the
		// activity's content.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public XRayFilmIndexActivityBackup_ViewBinding(XRayFilmIndexActivityBackup target, View source) {
		this.target = target;

		// The order of lookups is free, but every id here is required. A layout that lacks any of
		// them fails the whole bind.
		target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
		target.llCard = Utils.findRequiredViewAsType(source, R.id.llCard, "field 'llCard'", LinearLayout.class);
		target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
		target.tvHospitalFlag = Utils.findRequiredViewAsType(source, R.id.tvHospitalFlag, "field 'tvHospitalFlag'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvMedicalCardId = Utils.findRequiredViewAsType(source, R.id.tvMedicalCardId, "field 'tvMedicalCardId'", TextView.class);
		target.ivPurchased = Utils.findRequiredViewAsType(source, R.id.ivPurchased, "field 'ivPurchased'", ImageView.class);
		target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
		target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", TextView.class);
		target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
		target.tvPayRecord = Utils.findRequiredViewAsType(source, R.id.tvPayRecord, "field 'tvPayRecord'", TextView.class);
		target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
		target.llXRayFilm = Utils.findRequiredViewAsType(source, R.id.llXRayFilm, "field 'llXRayFilm'", LinearLayout.class);
		target.tvXRayFilm = Utils.findRequiredViewAsType(source, R.id.tvXRayFilm, "field 'tvXRayFilm'", TextView.class);
		// Banner comes from the com.youth.banner library, so the layout view with this id must be
		// that type.
		target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
		target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
		target.llEmptyCard = Utils.findRequiredViewAsType(source, R.id.llEmptyCard, "field 'llEmptyCard'", LinearLayout.class);
		target.llUnEmptyCard = Utils.findRequiredViewAsType(source, R.id.llUnEmptyCard, "field 'llUnEmptyCard'", LinearLayout.class);
		target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
		target.tvConsultationRecord = Utils.findRequiredViewAsType(source, R.id.tvConsultationRecord, "field 'tvConsultationRecord'", TextView.class);
		target.tvSingleCase = Utils.findRequiredViewAsType(source, R.id.tvSingleCase, "field 'tvSingleCase'", TextView.class);
		target.tvMonthlyService = Utils.findRequiredViewAsType(source, R.id.tvMonthlyService, "field 'tvMonthlyService'", TextView.class);
		target.tvInsight = Utils.findRequiredViewAsType(source, R.id.tvInsight, "field 'tvInsight'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		XRayFilmIndexActivityBackup target = this.target;
		// A second unbind call lands here, because the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields so that the guard above catches any repeated call.
		this.target = null;

		target.ctb = null;
		target.llCard = null;
		target.tvAdd = null;
		target.tvHospitalFlag = null;
		target.tvName = null;
		target.tvMedicalCardId = null;
		target.ivPurchased = null;
		target.tvCheckItem = null;
		target.tvImageId = null;
		target.tvCheckTime = null;
		target.tvPayRecord = null;
		target.ivRight = null;
		target.llXRayFilm = null;
		target.tvXRayFilm = null;
		target.banner = null;
		target.rv = null;
		target.llEmptyCard = null;
		target.llUnEmptyCard = null;
		target.tvHistory = null;
		target.tvConsultationRecord = null;
		target.tvSingleCase = null;
		target.tvMonthlyService = null;
		target.tvInsight = null;
	}
}
