/*
 * Connects a WriteEmailFragment to the views of a given view hierarchy and forwards their click,
 * focus, text-change, editor-action and item-selection events to the fragment's handler methods.
 * The constructor does every lookup and listener registration at once. Each view that gets a
 * listener is also kept in a bound field, along with its TextWatcher if it has one, so unbind can
 * later detach exactly those listeners. unbind clears the fragment's view fields and the
 * listeners, and works only once per instance: a second call throws IllegalStateException.
 */
package de.elnonix.mail.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ex.chips.RecipientEditTextView;

import de.elnonix.mail.R;

public class WriteEmailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * are already cleared.
   */
  private WriteEmailFragment target;

  /**
   * Views that received listeners are kept so unbind can detach them. Each TextWatcher is kept
   * too, because removeTextChangedListener needs the same instance that was added.
   */
  private View boundImageArrow;
  private View boundToView;
  private TextWatcher boundToTextWatcher;
  private View boundCcView;
  private TextWatcher boundCcTextWatcher;
  private View boundBccView;
  private TextWatcher boundBccTextWatcher;
  private View boundAddTo;
  private View boundAddCc;
  private View boundAddBcc;
  private View boundSubject;
  private TextWatcher boundSubjectTextWatcher;
  private View boundMailBody;
  private TextWatcher boundMailBodyTextWatcher;
  private View boundFromSpinner;

  /**
   * Utils.findRequiredView throws if source lacks the id, and the description string names the
   * affected field and methods for that error. For each view the steps run in order: look up, cast
   * and assign to the fragment, remember in a bound field, attach listeners.
   */
  public WriteEmailFragment_ViewBinding(final WriteEmailFragment target, View source) {
    this.target = target;

    View view;
    // Assigned as a plain View with no cast and no listener, so it has no bound field.
    target.ccAndBccLayout = Utils.findRequiredView(source, R.id.layout_cc_and_bcc, "field 'ccAndBccLayout'");
    target.mailBodyLayout = Utils.findRequiredViewAsType(source, R.id.layout_mail_body, "field 'mailBodyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_arrow, "field 'imageArrow' and method 'onImageArrowClicked'");
    // castView throws if the found view is not an ImageView. The uncast reference in view is still
    // the one that gets the click listener below.
    target.imageArrow = Utils.castView(view, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
    boundImageArrow = view;
    // The click goes through a debouncing listener, so rapid repeated taps may reach
    // onImageArrowClicked fewer times than they occur.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImageArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.chips_to, "field 'toView', method 'closeCcBccLayoutOnFocusChanged', and method 'enteredTextInToView'");
    target.toView = Utils.castView(view, R.id.chips_to, "field 'toView'", RecipientEditTextView.class);
    boundToView = view;
    // The To, Cc and Bcc fields share closeCcBccLayoutOnFocusChanged. The focused view is passed
    // along so the handler can tell which field gained or lost focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.closeCcBccLayoutOnFocusChanged(focused, hasFocus);
      }
    });
    // Only onTextChanged is forwarded, with its start, before and count arguments unchanged;
    // beforeTextChanged and afterTextChanged do nothing.
    boundToTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.enteredTextInToView(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(boundToTextWatcher);
    view = Utils.findRequiredView(source, R.id.chips_cc, "field 'ccView', method 'closeCcBccLayoutOnFocusChanged', and method 'enteredTextInCCView'");
    target.ccView = Utils.castView(view, R.id.chips_cc, "field 'ccView'", RecipientEditTextView.class);
    boundCcView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.closeCcBccLayoutOnFocusChanged(focused, hasFocus);
      }
    });
    // Same pattern as the To watcher, but routed to enteredTextInCCView.
    boundCcTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.enteredTextInCCView(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(boundCcTextWatcher);
    view = Utils.findRequiredView(source, R.id.chips_bcc, "field 'bccView', method 'closeCcBccLayoutOnFocusChanged', and method 'enteredTextInBCCView'");
    target.bccView = Utils.castView(view, R.id.chips_bcc, "field 'bccView'", RecipientEditTextView.class);
    boundBccView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.closeCcBccLayoutOnFocusChanged(focused, hasFocus);
      }
    });
    // Routed to enteredTextInBCCView; stored for removal in unbind.
    boundBccTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.enteredTextInBCCView(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(boundBccTextWatcher);
    // The To, Cc and Bcc add buttons all call onAddRecipientClicked with no argument, so the call
    // alone does not tell the fragment which button was pressed.
    view = Utils.findRequiredView(source, R.id.btn_add_to, "field 'imageButtonAddTo' and method 'onAddRecipientClicked'");
    target.imageButtonAddTo = Utils.castView(view, R.id.btn_add_to, "field 'imageButtonAddTo'", ImageButton.class);
    boundAddTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddRecipientClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cc, "field 'imageButtonAddCc' and method 'onAddRecipientClicked'");
    target.imageButtonAddCc = Utils.castView(view, R.id.btn_add_cc, "field 'imageButtonAddCc'", ImageButton.class);
    boundAddCc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddRecipientClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bcc, "field 'imageButtonAddBcc' and method 'onAddRecipientClicked'");
    target.imageButtonAddBcc = Utils.castView(view, R.id.btn_add_bcc, "field 'imageButtonAddBcc'", ImageButton.class);
    boundAddBcc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddRecipientClicked();
      }
    });
    // The subject field has an editor-action listener instead of a focus listener, and only
    // actionId reaches the fragment.
    view = Utils.findRequiredView(source, R.id.edit_subject, "field 'editSubject', method 'onSubjectEditorAction', and method 'enteredTextInSubjectView'");
    target.editSubject = Utils.castView(view, R.id.edit_subject, "field 'editSubject'", EditText.class);
    boundSubject = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The fragment's boolean is returned to TextView, where true means the action was consumed
        // and false allows the default handling.
        return target.onSubjectEditorAction(actionId);
      }
    });
    boundSubjectTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.enteredTextInSubjectView(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(boundSubjectTextWatcher);
    // Unlike the recipient fields, the body's focus handler receives only hasFocus, not the view.
    view = Utils.findRequiredView(source, R.id.edit_mail_body, "field 'editMailBody', method 'onMailBodyFocusChange', and method 'enteredTextInMailBodyView'");
    target.editMailBody = Utils.castView(view, R.id.edit_mail_body, "field 'editMailBody'", EditText.class);
    boundMailBody = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onMailBodyFocusChange(hasFocus);
      }
    });
    boundMailBodyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.enteredTextInMailBodyView(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(boundMailBodyTextWatcher);
    // The web view is bound without any listener, so unbind only clears the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.spinner_from, "field 'fromSpinner' and method 'onFromSpinnerItemSelected'");
    target.fromSpinner = Utils.castView(view, R.id.spinner_from, "field 'fromSpinner'", Spinner.class);
    boundFromSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
        // Only the position is forwarded; the selected view and row id are dropped.
        target.onFromSpinnerItemSelected(position);
      }

      // Clearing the selection is ignored, so the fragment hears only about actual item choices.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // These two views have no listeners and need no bound fields.
    target.attachmentsLayout = Utils.findRequiredViewAsType(source, R.id.attachments_layout, "field 'attachmentsLayout'", LinearLayout.class);
    target.attachmentsLayoutDivider = Utils.findRequiredViewAsType(source, R.id.attachments_layout_divider, "field 'attachmentsLayoutDivider'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and this.target is nulled before anything else. A repeated call
    // then finds null and throws, instead of failing partway through the clearing below.
    WriteEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set by the constructor is nulled, so the fragment must not touch them after
    // unbind.
    target.ccAndBccLayout = null;
    target.mailBodyLayout = null;
    target.imageArrow = null;
    target.toView = null;
    target.ccView = null;
    target.bccView = null;
    target.imageButtonAddTo = null;
    target.imageButtonAddCc = null;
    target.imageButtonAddBcc = null;
    target.editSubject = null;
    target.editMailBody = null;
    target.webView = null;
    target.fromSpinner = null;
    target.attachmentsLayout = null;
    target.attachmentsLayoutDivider = null;

    // Listeners are detached by setting null, and watchers are removed by the instances stored in
    // the constructor. Each bound reference is then dropped so this binding no longer holds the
    // views.
    boundImageArrow.setOnClickListener(null);
    boundImageArrow = null;
    boundToView.setOnFocusChangeListener(null);
    ((TextView) boundToView).removeTextChangedListener(boundToTextWatcher);
    boundToTextWatcher = null;
    boundToView = null;
    boundCcView.setOnFocusChangeListener(null);
    ((TextView) boundCcView).removeTextChangedListener(boundCcTextWatcher);
    boundCcTextWatcher = null;
    boundCcView = null;
    boundBccView.setOnFocusChangeListener(null);
    ((TextView) boundBccView).removeTextChangedListener(boundBccTextWatcher);
    boundBccTextWatcher = null;
    boundBccView = null;
    boundAddTo.setOnClickListener(null);
    boundAddTo = null;
    boundAddCc.setOnClickListener(null);
    boundAddCc = null;
    boundAddBcc.setOnClickListener(null);
    boundAddBcc = null;
    ((TextView) boundSubject).setOnEditorActionListener(null);
    ((TextView) boundSubject).removeTextChangedListener(boundSubjectTextWatcher);
    // The subject's editor-action listener was cleared by setting it to null above; its watcher is
    // removed by instance like the others.
    boundSubjectTextWatcher = null;
    boundSubject = null;
    boundMailBody.setOnFocusChangeListener(null);
    ((TextView) boundMailBody).removeTextChangedListener(boundMailBodyTextWatcher);
    boundMailBodyTextWatcher = null;
    boundMailBody = null;
    ((AdapterView<?>) boundFromSpinner).setOnItemSelectedListener(null);
    // After this line every bound field is null, matching the state before the constructor ran.
    boundFromSpinner = null;
  }
}
