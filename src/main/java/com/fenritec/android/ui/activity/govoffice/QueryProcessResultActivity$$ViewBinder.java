/*
 * Connects QueryProcessResultActivity's toolbar and eleven TextView fields to their layout views
 * and later releases them. bind looks up each id with findRequiredView, which makes ButterKnife
 * fail with the quoted field name when a view is missing, and castView stores the view in the
 * field of the same name. unbind nulls the same twelve fields;
 * QueryProcessResultActivity.onDestroy calls ButterKnife.unbind, which reaches it.
 */
package com.fenritec.android.ui.activity.govoffice;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class QueryProcessResultActivity$$ViewBinder<T extends QueryProcessResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each find is followed right away by the cast
    // that stores it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The first two text views receive the state value and the built description sentence in
    // initViews.
    view = finder.findRequiredView(source, R.id.text_current_state, "field 'textCurrentState'");
    target.textCurrentState = finder.castView(view, R.id.text_current_state, "field 'textCurrentState'");
    view = finder.findRequiredView(source, R.id.text_describe, "field 'textDescribe'");
    target.textDescribe = finder.castView(view, R.id.text_describe, "field 'textDescribe'");
    view = finder.findRequiredView(source, R.id.text_serial_number, "field 'textSerialNumber'");
    target.textSerialNumber = finder.castView(view, R.id.text_serial_number, "field 'textSerialNumber'");
    view = finder.findRequiredView(source, R.id.text_commit_time, "field 'textCommitTime'");
    target.textCommitTime = finder.castView(view, R.id.text_commit_time, "field 'textCommitTime'");
    view = finder.findRequiredView(source, R.id.text_project_name, "field 'textProjectName'");
    target.textProjectName = finder.castView(view, R.id.text_project_name, "field 'textProjectName'");
    view = finder.findRequiredView(source, R.id.text_event_name, "field 'textEventName'");
    target.textEventName = finder.castView(view, R.id.text_event_name, "field 'textEventName'");
    view = finder.findRequiredView(source, R.id.text_proposer, "field 'textProposer'");
    target.textProposer = finder.castView(view, R.id.text_proposer, "field 'textProposer'");
    // The identity and contact views bound from here on are the ones initViews fills with a
    // no_available fallback when their value is blank.
    view = finder.findRequiredView(source, R.id.text_identification_type, "field 'textIdentificationType'");
    target.textIdentificationType = finder.castView(view, R.id.text_identification_type, "field 'textIdentificationType'");
    view = finder.findRequiredView(source, R.id.text_identification_number, "field 'textIdentificationNumber'");
    target.textIdentificationNumber = finder.castView(view, R.id.text_identification_number, "field 'textIdentificationNumber'");
    view = finder.findRequiredView(source, R.id.text_contacts, "field 'textContacts'");
    target.textContacts = finder.castView(view, R.id.text_contacts, "field 'textContacts'");
    view = finder.findRequiredView(source, R.id.text_contact_information, "field 'textContactInformation'");
    target.textContactInformation = finder.castView(view, R.id.text_contact_information, "field 'textContactInformation'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the activity drop its view references after destruction; this list
    // has to stay in step with bind.
    target.toolbar = null;
    target.textCurrentState = null;
    target.textDescribe = null;
    target.textSerialNumber = null;
    target.textCommitTime = null;
    target.textProjectName = null;
    target.textEventName = null;
    target.textProposer = null;
    target.textIdentificationType = null;
    target.textIdentificationNumber = null;
    target.textContacts = null;
    target.textContactInformation = null;
  }
}
