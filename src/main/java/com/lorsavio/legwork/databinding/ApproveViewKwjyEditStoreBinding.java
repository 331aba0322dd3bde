/*
 * Binds 26 views that a layout adds into a container supplied by the caller, instead of keeping a
 * root of its own. inflate adds the layout's views into parent and then calls bind on parent, so
 * that container becomes the binding's root. bind looks up each id in a fixed order and throws on
 * the first one not found below the root, so every field of a returned instance is set. Because
 * the root is whatever view the caller owns, it is typed as plain View and is never cast.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;

/**
 * Instances come only from bind, and each one keeps the container it was given as its root.
 */
public final class ApproveViewKwjyEditStoreBinding implements ViewBinding {
  /**
   * The caller's container, not a view created here; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  /**
   * Each field is found by bind under the id with the matching snake_case name, for example
   * channelLayout under R.id.channel_layout, so renaming an id in the layout also means changing
   * its lookup in bind.
   */
  @NonNull
  public final ImageView address;

  @NonNull
  public final LinearLayout channelLayout;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView contactsBirthday;

  @NonNull
  public final LinearLayout contactsBirthdayLayout;

  @NonNull
  public final EditText contactsName;

  @NonNull
  public final EditText contactsPhone;

  @NonNull
  public final LinearLayout contactsPhoneLayout;

  @NonNull
  public final LinearLayout displayLayout;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView lineType;

  @NonNull
  public final LinearLayout lineTypeLayout;

  @NonNull
  public final ImageOperateView panelImageview;

  @NonNull
  public final MyLocateFrameView panelLocateview;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final LinearLayout protocolLayout;

  @NonNull
  public final TextView protocolName;

  @NonNull
  public final EditText remark;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final LinearLayout shopContactsLayout;

  @NonNull
  public final EditText shopName;

  @NonNull
  public final LinearLayout shopNameLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusName;

  @NonNull
  public final TextView terminalType;

  @NonNull
  public final LinearLayout terminalTypeLayout;

  /**
   * Receives only references that bind has already checked for null, and does no checking of its
   * own.
   */
  private ApproveViewKwjyEditStoreBinding(@NonNull View rootView, @NonNull ImageView address,
      @NonNull LinearLayout channelLayout, @NonNull TextView channelName,
      @NonNull TextView contactsBirthday, @NonNull LinearLayout contactsBirthdayLayout,
      @NonNull EditText contactsName, @NonNull EditText contactsPhone,
      @NonNull LinearLayout contactsPhoneLayout, @NonNull LinearLayout displayLayout,
      @NonNull TextView displayName, @NonNull TextView lineType, @NonNull LinearLayout lineTypeLayout,
      @NonNull ImageOperateView panelImageview, @NonNull MyLocateFrameView panelLocateview,
      @NonNull ImageView phone, @NonNull LinearLayout protocolLayout,
      @NonNull TextView protocolName, @NonNull EditText remark, @NonNull LinearLayout remarkLayout,
      @NonNull LinearLayout shopContactsLayout, @NonNull EditText shopName,
      @NonNull LinearLayout shopNameLayout, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusName, @NonNull TextView terminalType,
      @NonNull LinearLayout terminalTypeLayout) {
    this.rootView = rootView;
    this.address = address;
    this.channelLayout = channelLayout;
    this.channelName = channelName;
    this.contactsBirthday = contactsBirthday;
    this.contactsBirthdayLayout = contactsBirthdayLayout;
    this.contactsName = contactsName;
    this.contactsPhone = contactsPhone;
    this.contactsPhoneLayout = contactsPhoneLayout;
    this.displayLayout = displayLayout;
    this.displayName = displayName;
    this.lineType = lineType;
    this.lineTypeLayout = lineTypeLayout;
    this.panelImageview = panelImageview;
    this.panelLocateview = panelLocateview;
    this.phone = phone;
    this.protocolLayout = protocolLayout;
    this.protocolName = protocolName;
    this.remark = remark;
    this.remarkLayout = remarkLayout;
    this.shopContactsLayout = shopContactsLayout;
    this.shopName = shopName;
    this.shopNameLayout = shopNameLayout;
    this.statusLayout = statusLayout;
    this.statusName = statusName;
    this.terminalType = terminalType;
    this.terminalTypeLayout = terminalTypeLayout;
  }

  /**
   * Returns the parent from inflate, or whatever view was passed to bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag because the binding's root is the parent itself, so a parent
   * is always needed.
   */
  @NonNull
  public static ApproveViewKwjyEditStoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime for Java callers, so this test throws a
    // NullPointerException with the message parent before anything is inflated, rather than
    // failing later inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the result, so the layout's views
    // become descendants of parent here.
    inflater.inflate(R.layout.approve_view_kwjy_edit_store, parent);
    // Binding parent rather than the inflated result is what makes getRoot return the container.
    // If parent already held views with the same ids, the lookups may find those instead.
    return bind(parent);
  }

  /**
   * Accepts any View. When it is not a ViewGroup, no child can be found, and the first lookup
   * fails with an exception naming R.id.address.
   */
  @NonNull
  public static ApproveViewKwjyEditStoreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labeled block ends either with the return below or with a break, and only the break path
    // reaches the exception, with id still set to the failed lookup. Example: if every view up to
    // protocol_name exists but remark does not, id is R.id.remark and the eight later lookups are
    // skipped.
    missingId: {
      id = R.id.address;
      ImageView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.channel_layout;
      LinearLayout channelLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.contacts_birthday;
      TextView contactsBirthday = ViewBindings.findChildViewById(rootView, id);
      if (contactsBirthday == null) {
        break missingId;
      }

      id = R.id.contacts_birthday_layout;
      LinearLayout contactsBirthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsBirthdayLayout == null) {
        break missingId;
      }

      id = R.id.contacts_name;
      EditText contactsName = ViewBindings.findChildViewById(rootView, id);
      if (contactsName == null) {
        break missingId;
      }

      id = R.id.contacts_phone;
      EditText contactsPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactsPhone == null) {
        break missingId;
      }

      id = R.id.contacts_phone_layout;
      LinearLayout contactsPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsPhoneLayout == null) {
        break missingId;
      }

      id = R.id.display_layout;
      LinearLayout displayLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayLayout == null) {
        break missingId;
      }

      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.line_type;
      TextView lineType = ViewBindings.findChildViewById(rootView, id);
      if (lineType == null) {
        break missingId;
      }

      id = R.id.line_type_layout;
      LinearLayout lineTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineTypeLayout == null) {
        break missingId;
      }

      id = R.id.panel_imageview;
      // The view under this id must be an ImageOperateView; any other view type there makes this
      // assignment throw ClassCastException instead of breaking out of the block.
      ImageOperateView panelImageview = ViewBindings.findChildViewById(rootView, id);
      if (panelImageview == null) {
        break missingId;
      }

      id = R.id.panel_locateview;
      // The same type rule applies here: only a MyLocateFrameView under panel_locateview passes
      // this step.
      MyLocateFrameView panelLocateview = ViewBindings.findChildViewById(rootView, id);
      if (panelLocateview == null) {
        break missingId;
      }

      id = R.id.phone;
      ImageView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.protocol_layout;
      LinearLayout protocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = R.id.protocol_name;
      TextView protocolName = ViewBindings.findChildViewById(rootView, id);
      if (protocolName == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_layout;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.shop_contacts_layout;
      LinearLayout shopContactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopContactsLayout == null) {
        break missingId;
      }

      id = R.id.shop_name;
      EditText shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_name_layout;
      LinearLayout shopNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopNameLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_name;
      TextView statusName = ViewBindings.findChildViewById(rootView, id);
      if (statusName == null) {
        break missingId;
      }

      id = R.id.terminal_type;
      TextView terminalType = ViewBindings.findChildViewById(rootView, id);
      if (terminalType == null) {
        break missingId;
      }

      id = R.id.terminal_type_layout;
      LinearLayout terminalTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (terminalTypeLayout == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new ApproveViewKwjyEditStoreBinding(rootView, address, channelLayout, channelName,
          contactsBirthday, contactsBirthdayLayout, contactsName, contactsPhone,
          contactsPhoneLayout, displayLayout, displayName, lineType, lineTypeLayout, panelImageview,
          panelLocateview, phone, protocolLayout, protocolName, remark, remarkLayout,
          shopContactsLayout, shopName, shopNameLayout, statusLayout, statusName, terminalType,
          terminalTypeLayout);
    }
    // The name is resolved through the root's resources, which gives a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
