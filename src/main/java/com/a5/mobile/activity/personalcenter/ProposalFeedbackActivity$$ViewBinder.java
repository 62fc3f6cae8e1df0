/*
 * Binds ProposalFeedbackActivity's five view fields and attaches click listeners to four views:
 * the type tag, the clear button, the customer-service entry and the save button. The base binder
 * runs first and creates the InnerUnbinder through createUnbinder, which bind then casts to this
 * subclass's type. Each clickable view is also stored in that unbinder, so resetFields can remove
 * its listener when the activity is unbound as well as nulling the fields.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.QCSInputRelativeLayout;

/**
 * Every click target routes to onClick. DebouncingOnClickListener drops a click that arrives
 * before its shared flag is reset on the main thread, and that flag covers all bound views.
 */
public class ProposalFeedbackActivity$$ViewBinder<T extends ProposalFeedbackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.proposal_feedback_ex_number, "field 'proposalFeedbackExNumber'");
    target.proposalFeedbackExNumber = (TextView) finder.castView(view, R.id.proposal_feedback_ex_number, "field 'proposalFeedbackExNumber'");
    view = finder.findRequiredView(source, R.id.proposal_feedback_et, "field 'proposalFeedbackEt'");
    target.proposalFeedbackEt = (EditText) finder.castView(view, R.id.proposal_feedback_et, "field 'proposalFeedbackEt'");
    // The type tag is both a field and a click target, so the same view is cast into the field and
    // also kept in ptTagView so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.proposal_feedback_pt_tag, "field 'proposalFeedbackPtTag' and method 'onClick'");
    target.proposalFeedbackPtTag = (TextView) finder.castView(view, R.id.proposal_feedback_pt_tag, "field 'proposalFeedbackPtTag'");
    viewBinding.ptTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.proposal_feedback_rl, "field 'proposalFeedbackRl'");
    target.proposalFeedbackRl = (QCSInputRelativeLayout) finder.castView(view, R.id.proposal_feedback_rl, "field 'proposalFeedbackRl'");
    view = finder.findRequiredView(source, R.id.proposal_feedback_describe, "field 'proposalFeedbackDescribe'");
    target.proposalFeedbackDescribe = (TextView) finder.castView(view, R.id.proposal_feedback_describe, "field 'proposalFeedbackDescribe'");
    // The close, customer-service and save views are looked up only for their clicks and are not
    // assigned to any activity field; here they are held only by the unbinder.
    view = finder.findRequiredView(source, R.id.proposal_feedback_close, "method 'onClick'");
    viewBinding.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.proposal_feedback_customer_service, "method 'onClick'");
    viewBinding.customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    viewBinding.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return viewBinding;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Returning this subclass's InnerUnbinder lets bind store the clickable views in the extra
    // fields declared below.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProposalFeedbackActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * These are the views whose listeners this unbinder must clear; they are set in bind and read
     * in resetFields.
     */
    View ptTagView;

    View closeView;

    View customerServiceView;

    View saveView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void resetFields(T target) {
      super.resetFields(target);
      target.proposalFeedbackExNumber = null;
      target.proposalFeedbackEt = null;

      // Setting the listener to null drops the DebouncingOnClickListener, whose anonymous class
      // refers to the target activity, so the view no longer points to it after unbinding.
      ptTagView.setOnClickListener(null);
      target.proposalFeedbackPtTag = null;
      target.proposalFeedbackRl = null;
      target.proposalFeedbackDescribe = null;

      closeView.setOnClickListener(null);
      customerServiceView.setOnClickListener(null);
      saveView.setOnClickListener(null);
    }
  }
}
