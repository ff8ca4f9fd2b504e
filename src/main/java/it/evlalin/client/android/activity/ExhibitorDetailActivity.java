/*
 * Shows the detail screen for one exhibitor. The exhibitor is chosen in onCreate: first from a
 * saved-state id, then from the static pending slot, then from a "fromRemainder_id" extra, with
 * each later source replacing the earlier one. onCreate then fills the header and appends optional
 * description, location, contact and link blocks to a scroll layout. It also wires three sliding
 * drawers (notes, rating and exhibitor content) and the action buttons for sharing, business-card
 * exchange and the to-see list. All clicks pass through one onClick that dispatches on view ids.
 * Camera results come back through onActivityResult with request code 1, and onSaveInstanceState
 * stores the id and navigation state that onCreate reads back.
 */
package it.evlalin.client.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.facebook.Session;

import it.evlalin.client.social.RemainderSocialUtils;
import it.evlalin.client.social.ShareContent;
import it.evlalin.client.social.ShareContentProvider;
import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.ContactAdapter;
import it.evlalin.client.android.adapter.NoteAdapter;
import it.evlalin.client.android.customView.MultiDirectionSlidingDrawer;
import it.evlalin.client.android.data.entity.ContactInfo;
import it.evlalin.client.android.data.agenda.ToSeeItem;
import it.evlalin.client.android.data.entity.Vcard;
import it.evlalin.client.android.data.model.Exhibitor;
import it.evlalin.client.android.data.model.TrackEvent;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.data.query.ExhibitorRepository;
import it.evlalin.client.android.network.NetworkHelper;
import it.evlalin.client.android.service.Tracker;
import it.evlalin.client.android.service.VcardManager;
import it.evlalin.client.android.util.AgendaNavigator;
import it.evlalin.client.android.util.CameraUtils;
import it.evlalin.client.android.util.CategoryRegistry;
import it.evlalin.client.android.util.InstallationId;
import it.evlalin.client.android.util.NavButtonHelper;

/**
 * The activity serves as its own click listener for every button it wires, and as the
 * ShareContentProvider that RemainderSocialUtils reads when the share button is pressed.
 */
public class ExhibitorDetailActivity extends BaseActivity implements OnClickListener, ShareContentProvider {
	
	/**
	 * The exhibitor on display; nearly every method dereferences it without a null check, so
	 * onCreate must have set it before any view code runs.
	 */
	public Exhibitor exhibitor;
	/**
	 * Camera thumbnail held for the next note; it is attached by the add-note button and then
	 * cleared, so each picture belongs to at most one note.
	 */
	Bitmap photoBitmap = null;
	RatingBar exhibitorRatingBar = null;
	TextView rateNumView = null;
	ContactAdapter notesAdapter = null;
	ContactAdapter contactAdapter = null;
	/**
	 * Assigned when the card dialog is first built; both dialog buttons read its text at click
	 * time as the note sent with the card.
	 */
	EditText commentEditText = null;
	/**
	 * When true, the nav button navigates up to fromClassName instead of going back; it is saved
	 * in onSaveInstanceState and restored in onCreate.
	 */
	boolean upButtonEnabled = false;
    String fromClassName = null;
    /**
     * Set when the launching intent carries any "openFromRelated" value; onClick forwards the flag
     * and fromClassName to RecipeActivity.
     */
    boolean openedFromRelated = false;
    
    /**
     * Static hand-off slot shared by every instance; onCreate takes the value and clears it, so a
     * later launch does not show a stale exhibitor.
     */
    private static Exhibitor pendingExhibitor;
    
    /**
     * Callers set this before starting the activity; the value overrides an exhibitor restored
     * from saved state.
     */
    public static void setPendingExhibitor(final Exhibitor e) {
    	ExhibitorDetailActivity.pendingExhibitor = e;
    }
    
	
	/**
	 * Built lazily on the first showVcardDialog call and reused afterwards.
	 */
	Dialog vcardDialog = null;
	Button leaveButton = null;
	MultiDirectionSlidingDrawer notesDrawer, ratingDrawer;
	SlidingDrawer exhibitorSlidingDrawer;
	
	/**
	 * True when the current layout has no slidingDrawerExhibitor. Every access to
	 * exhibitorSlidingDrawer is guarded by this flag, and it also switches the card dialog to a
	 * fixed width.
	 */
	boolean noSlidingDrawer;
    /**
     * When true, the nav button jumps to the root initial-selection screen; this check takes
     * priority over upButtonEnabled.
     */
    private boolean fromInitialSelection;
    /**
     * Pixel bounds for the action-button icons, read in onCreate; addToSee reuses them when it
     * swaps the to-see icon.
     */
    int actionButtonWidth;
	int actionButtonHeight;
		
	Button vcardGetButton;
	EditText noteEditText;
	private Button visitCardButton;
	private Button toSeeButton;
	private Button addNoteButton;
    ListView notesListView;
    ImageView notePictureView;

	private ImageButton navButton;
	
	/**
	 * Marks the card as left on the in-memory exhibitor, builds a Vcard for this installation and
	 * exhibitor with object type 1 and the current time, queues it through VcardManager, and logs
	 * a "vcard_put" interaction. Both the get and the leave buttons call this method.
	 */
	private void exchangeVcard(String note) {
		exhibitor.setVcardLeft(true);
		Vcard v = new Vcard();
		v.setInstallationId(InstallationId.installationId);
		v.setExhibitorId(exhibitor.getUniqueId());
		v.setObjectType(1);
		v.setExhibitorName(exhibitor.getName());
		v.setTimestamp(System.currentTimeMillis());
		v.setNote(note);
		VcardManager.addToOutbox(v, this);
    	logInteraction("vcard_put", null, null);
	}

	/**
	 * Builds a TrackEvent for this exhibitor with object type 1 and the current time, and passes
	 * it to Tracker with the application context. The rating executor calls it from a background
	 * thread as well as from the UI thread. posRef is set only when a value is given.
	 */
	final void logInteraction(String type, String info, String posRif) {
		final TrackEvent e = new TrackEvent();
		e.setObjectType(1);
    	e.setObjectId(exhibitor.getUniqueId());
    	e.setInstallationId(InstallationId.installationId);
    	e.setAction(type);
    	e.setInfo(info);
    	e.setTimestamp(System.currentTimeMillis());
    	if (posRif != null) {
    		e.setPosRef(posRif);
    	}
    	Tracker.track(e, getApplicationContext());
	}
	
	/**
	 * Builds a toast that starts with the quoted name. For example, "Stand A" gives "\"Stand A\" "
	 * followed by either the already-added text or the added text. The item is saved and the icon
	 * changed only when the exhibitor is not yet marked to-see, so repeated taps do not create
	 * duplicate saves.
	 */
	private void addToSee() {
		StringBuilder t = new StringBuilder();
		t.append("\"" ).append( exhibitor.getName()).append( "\" ");
		if (exhibitor.isToSee()) {
			t.append(getResources().getString(R.string.exhibitor_detail_addToSee_already));
		} else {
            ToSeeItem c = new ToSeeItem(1, exhibitor.getUniqueId(), exhibitor.getName());
    		ContactStore.save(c, this);
			exhibitor.setToSee(true);
			t.append(getResources().getString(R.string.exhibitor_detail_addToSee_toastMessage));
			Drawable image = getResources().getDrawable(R.drawable.scheda_tosee_set);
			// setCompoundDrawables draws with the drawable's own bounds, so they must be set here
			// or the new icon would have no size.
			image.setBounds(0, 0, actionButtonWidth, actionButtonHeight);
			toSeeButton.setCompoundDrawables(null, image, null, null );

		}
		Toast.makeText(this, t.toString(), Toast.LENGTH_LONG).show();
	}
	

	/**
	 * Wires the notes drawer: cancel toggles it, add appends a note with the optional photo, and
	 * tapping the picture opens the camera. The add listener reads noteEditText and notesListView
	 * only at click time, so it works even though they are assigned further down.
	 */
	private void setupNotes() {
    	findViewById(R.id.myNotesDialog_cancelNoteButton).setOnClickListener(new View.OnClickListener() {					
			public void onClick(View v) {
				notesDrawer.toggle();
			}
		});
    	   
    	addNoteButton = (Button)findViewById(R.id.myNotesDialog_addNoteButton);
    	addNoteButton.setOnClickListener(new View.OnClickListener() {					
			public void onClick(View v) {
				String n = noteEditText.getText().toString();
				// Empty text adds nothing, and any photo already taken stays pending for the next
				// note.
				if (n.length() > 0) {
					((NoteAdapter) notesListView.getAdapter()).addNote(n, photoBitmap);
					noteEditText.setText("");
					// Clears the pending photo and restores the placeholder image so the next note
					// starts without a picture.
					photoBitmap = null;
			    	notePictureView.setImageResource(R.drawable.foto_exhib);
				}
			}
		});
		
    	noteEditText = (EditText)findViewById(R.id.myNotesDialog_enterTextNote);
    	
    	notesListView = (ListView) findViewById(R.id.myNotesDialog_noteslist);
		// The note list is backed by the exhibitor's own notes collection.
		notesListView.setAdapter(new NoteAdapter(this, exhibitor.getNotes() , false));
		
		notePictureView = (ImageView) findViewById(R.id.myNotesDialog_pictNote);
		notePictureView.setImageResource(R.drawable.foto_exhib);
		notePictureView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				takePhoto();				
			}
		});
	}

	/**
	 * Fixed site address used as the share link, the target of the external-link text and the
	 * value passed to RecipeActivity.
	 */
	private String getSiteUrl(){
		final String siteUrl = "http://expo-guide.example/" ;  
		return siteUrl;
	}
	
	/**
	 * Builds the dialog once and reuses it. The name and contact text are refreshed on every call,
	 * but button labels and colours reflect the card flags only as they were at first build.
	 * Without the exhibitor drawer, the width is twice the pixel size of dim_200dp; for example,
	 * 300 px gives 600 px. With the drawer, the dialog fills the parent.
	 */
	private void showVcardDialog() {
		if (vcardDialog == null) {
			vcardDialog = new Dialog(this);
			vcardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			vcardDialog.setContentView(R.layout.vcard_exchange_dialog);
			LayoutParams params = new LayoutParams();
			params.copyFrom(vcardDialog.getWindow().getAttributes());
						
			if (this.noSlidingDrawer) {
				params.width = this.getResources().getDimensionPixelSize(R.dimen.dim_200dp) *2;
			} else {
				params.width = LayoutParams.FILL_PARENT;
			}
			params.height = LayoutParams.WRAP_CONTENT;
			params.horizontalMargin = 0.1f;
			vcardDialog.getWindow().setAttributes(params);
			
			vcardDialog.findViewById(R.id.vcard_exchange_close).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					vcardDialog.dismiss();
				}
			});
			
			vcardGetButton = (Button) vcardDialog.findViewById(R.id.vcard_exchange_get);
			leaveButton = (Button) vcardDialog.findViewById(R.id.vcard_exchange_leave);
			commentEditText = (EditText) vcardDialog.findViewById(R.id.vcard_exchange_comment);
		
			// A received card shows as a plain black label on a transparent background; otherwise
			// the button gets the white-on-coloured style.
			if (exhibitor.isVcardReceived()) {
				vcardGetButton.setText(R.string.vcard_exchange_but_alreadyget);
				vcardGetButton.setTextColor(getResources().getColor(R.color.black));
				vcardGetButton.setBackgroundResource(android.R.color.transparent);
			} else {
				vcardGetButton.setText(R.string.vcard_exchange_but_get);
				vcardGetButton.setTextColor(getResources().getColor(R.color.white));
				vcardGetButton.setBackgroundResource(R.drawable.distinctive_color_button_bg);
			}
			
			if (exhibitor.isVcardLeft()) {
				leaveButton.setText(R.string.vcard_exchange_but_alreadyleft);
				leaveButton.setTextColor(getResources().getColor(R.color.black));
				leaveButton.setBackgroundResource(android.R.color.transparent);
			} else {
				leaveButton.setText(R.string.vcard_exchange_but_leave);
				leaveButton.setTextColor(getResources().getColor(R.color.white));
				leaveButton.setBackgroundResource(R.drawable.distinctive_color_button_bg);
			}
			vcardGetButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					exchangeVcard(commentEditText.getText().toString());
					Toast.makeText(ExhibitorDetailActivity.this, R.string.vcard_exchange_savedcontact, Toast.LENGTH_LONG).show();
				}
			});
			
			leaveButton.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					exchangeVcard(commentEditText.getText().toString());
				}
			});
		}
		
		TextView nameText = (TextView)vcardDialog.findViewById(R.id.vcard_exchange_name);
		nameText.setText(exhibitor.getName());
		TextView bodyText = (TextView)vcardDialog.findViewById(R.id.vcard_exchange_contact);
		bodyText.setAutoLinkMask(Linkify.ALL);
		
		
		
		// Appends the address first, then each present field on a new line. A field is skipped
		// when it is null, empty or the literal text "null". For example, address "Hall 3" and
		// telephone "123" give "Hall 3", a newline, the tel label and "123". With no address, the
		// text begins with a newline.
		ContactInfo contactInfo = exhibitor.getContactInfo();
		StringBuffer contactTextB = new StringBuffer();
		if (contactInfo.getAddress() != null) {
			contactTextB.append(contactInfo.getAddress());
		}
		
		String telephone = contactInfo.getTelephone();
		if (telephone != null && telephone.length() > 0 && !telephone.equals("null")) {
			contactTextB.append("\n");
		    contactTextB.append(getResources().getString(R.string.agenda_contactdetail_tel));
		    contactTextB.append(telephone); 
		}
		
		String fax = contactInfo.getFax();
		if (fax != null && fax.length() > 0 && ! fax.equals("null")) {
			contactTextB.append("\n");
			contactTextB.append(getResources().getString(R.string.agenda_contactdetail_fax));
	    	contactTextB.append(fax); 
		}
		
		String email = contactInfo.getEmail();
		if (email != null && email.length() > 0 && ! email.equals("null")) {
			contactTextB.append("\n");
			contactTextB.append(email);
		}
		
		String web = contactInfo.getWebSite();
		if (web != null && web.length() > 0 && ! web.equals("null")) {
			contactTextB.append("\n");
			contactTextB.append(web);
		}

		bodyText.setText(contactTextB.toString());
		vcardDialog.show();
	}
		
	
	/**
	 * Opens the photo screen with the name and photo link only when a network is available;
	 * otherwise it shows an alert titled as a connection problem.
	 */
	private void openPhotoActivity() {
		if(NetworkHelper.isNetworkAvailable(this)){
					Intent intent = new Intent(this, PhotoActivity.class);
			intent.putExtra("objName", exhibitor.getName());
			intent.putExtra("link", exhibitor.getPhotoLink());
			startActivity(intent);
		}
		else{
			
			new AlertDialog.Builder(this)
			.setTitle(R.string.connection_alert_title)
			.setMessage(R.string.connection_alert_link_web_page)
			.show();
		}
	}
	
	private void openWebLink() {
		NetworkHelper.openLink(this, exhibitor.getWebSite());
	}
	
	/**
	 * Does nothing until setupNotes has assigned noteEditText, since the window token comes from
	 * that field.
	 */
	final void hideKeyboard() {
		if(noteEditText != null){
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(noteEditText.getWindowToken(),0);
		}
	}
	
	/**
	 * Request code 1 is the value onActivityResult matches for the camera. Without a camera, the
	 * tap does nothing.
	 */
	public void takePhoto() {
		if(CameraUtils.hasCamera(this)){
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * The description is the share string formatted with the exhibitor name, and the link is the
	 * fixed site address. The name field is the exhibitor name, a space, then the "where" string.
	 */
	@Override
	public ShareContent getShareContent() {
		Resources res = getResources();

		StringBuilder des = new StringBuilder(getResources().getString(R.string.exhibitor_detail_share_text, exhibitor.getName()));
		
		ShareContent remainderShareContent = new ShareContent();
		remainderShareContent.setDescription(des.toString());
		
		remainderShareContent.setLink(getSiteUrl());
		remainderShareContent.setCaption(res.getString(R.string.exhibitor_recipe_fbshare_caption));
		String where = exhibitor.getName() + " " + res.getString(R.string.exhibitor_recipe_fbsharejson_where);
		remainderShareContent.setName(where);
		return remainderShareContent;
	}
	
	@Override
	public String getTwitterText() {
		return getResources().getString(R.string.exhibitor_detail_share_text_twitter, exhibitor.getName());
	}
	
	/**
	 * Joins the share sentence and the address with ".     " separators. The short description and
	 * the web address each follow only when non-empty and not the literal "null". For example,
	 * name "X", address "Hall 2" and web "w" give share text + ".     Hall 2.     " + web label +
	 * ":w.".
	 */
	@Override
	public String getShareText() {
		StringBuilder sb = new StringBuilder(getResources().getString(R.string.exhibitor_detail_share_text, exhibitor.getName()));
		sb.append(".     ").append(exhibitor.getAddress());
		sb.append(".     ");
		String shortDesc = exhibitor.getShortDescription();
		if(shortDesc != null && shortDesc.length() > 0 && !shortDesc.equals("null")){
		      sb.append(shortDesc).append(".");			
		}
		String web = exhibitor.getWebSite();
		if(web != null && web.length() > 0 && !web.equals("null")){
		     sb.append(getString(R.string.exhibitor_recipe_fbsharejson_webpres)).append(":").append(web).append(".");
		}
		return sb.toString();
	}	
	
	/**
	 * Request code 1 is the camera. RESULT_OK takes the "data" extra as a thumbnail bitmap for the
	 * pending note, and a cancel keeps the previous picture. Every other request code goes to the
	 * superclass and then to the active Facebook session, which handles results from its login and
	 * share flows.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 1) {
			switch (resultCode) {
			case RESULT_OK:
				photoBitmap = (Bitmap)intent.getExtras().get("data");
				notePictureView.setImageBitmap(photoBitmap);
	            break;
	
			case RESULT_CANCELED: 
				break;
			default:
	            throw new IllegalArgumentException("ResultCode not valid");
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		    Session.getActiveSession().onActivityResult(this, requestCode, resultCode, intent);
		}
	}	
	
	/**
	 * Each press closes at most one open drawer, checking rating, then the exhibitor drawer, then
	 * notes. The activity goes back only when none is open.
	 */
	@Override
	public void onBackPressed() {
		
		if(ratingDrawer.isOpened()){
			ratingDrawer.animateClose();
		}	
		else if (!noSlidingDrawer && exhibitorSlidingDrawer.isOpened()) {
			exhibitorSlidingDrawer.animateClose();
		} else if(notesDrawer.isOpened()){
			notesDrawer.animateClose();
		}
		else{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		if(v.getId() == R.id.exhibitorDetail_goToMap){
			new RemainderSocialUtils(this, this).share();
		
		}
		else if (v.getId() == R.id.exhibitorDetail_toSee) {
			addToSee();
			logInteraction("must_see", null, null);
		}
		else if (v.getId() == R.id.exhibitorDetail_visitCard) {
			showVcardDialog();
		}
 		else if (v.getId() == R.id.exhib_detail_picture_link) {
			NetworkHelper.openLink(this, getSiteUrl());
		}	
 		else if (v.getId() == R.id.exhibitorDetail_navButt) {
 			// Navigation priority: the root initial-selection screen when opened from it,
 			// otherwise up to fromClassName when enabled, otherwise the same handling as a back
 			// press.
 			if(fromInitialSelection){
 				AgendaNavigator.navigateToRoot(this, "it.evlalin.client.android.activity.InizialSelectionActivity");
 			}
 			else if(upButtonEnabled){
 				AgendaNavigator.navigateUp(this, fromClassName);
 			}
 			else{
 				onBackPressed();
 			}
 		}
		else if (v.getId() == R.id.exhib_detail_recipe_butt) {
			// The exhibitor reaches RecipeActivity through its static setter rather than the
			// intent; only the related-origin markers travel as extras.
			RecipeActivity.setPendingExhibitor(exhibitor, getSiteUrl());
		    intent = new Intent(this, RecipeActivity.class);
		    if (openedFromRelated) {
		    	intent.putExtra("openFromRelated", "yes");
		    	intent.putExtra("fromClassName", fromClassName);
		    }
			startActivity(intent);
		}
		else if (v.getId() == R.id.exhib_detail_picture_butt) {
			openPhotoActivity();
		}
		else if (v.getId() == R.id.exhib_detail_picture_link) {
			openWebLink();
		}
		else if (v.getId() == R.id.exhibitorDetail_eventLink) {
	   		// The event list receives the exhibitor id and name with searchBy 4, and an up button
	   		// pointing back to this class.
	   		intent = new Intent(this, RiotEventListPagerActivity.class);
	   		intent.putExtra("searchBy", 4);
			intent.putExtra("item", exhibitor.getUniqueId());
			intent.putExtra("name", exhibitor.getName());
			intent.putExtra("upButton", true);
			intent.putExtra("fromClassName", "it.evlalin.client.android.activity.ExhibitorDetailActivity");
			startActivity(intent);
		}
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int internalLineSep, internalTextSep, margin10px, paddingRecipPhot;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.exhibitor_scheda);
		Resources r = getResources();
		
		// Ripristino solo se ho un id (onSaveInstanceState aveva un id)
		if (savedInstanceState != null) {
			String exId = savedInstanceState.getString("EXHI_ID");
			if (exId != null) {
		    	exhibitor = ExhibitorRepository.getById(exId, this);
				fromClassName = savedInstanceState.getString("FROMCLASS");
				upButtonEnabled = savedInstanceState.getBoolean("UPBUTTON");
			}
		}
		
		// A pending exhibitor replaces one restored from saved state, and is consumed so it
		// applies only once.
		if (pendingExhibitor != null) {
			exhibitor = pendingExhibitor;
			pendingExhibitor = null;
		}
				
		Bundle extras = getIntent().getExtras(); 
		
		// Intent extras are read again after recreation, so they replace the restored FROMCLASS
		// and UPBUTTON values. "fromRemainder_id" loads the exhibitor by id and forces navigation
		// to the initial-selection root. "outside" forces the same navigation without loading.
		// Otherwise the "upButton" and "fromClassName" extras decide.
		if(extras != null){
			String openFromRelated = extras.getString("openFromRelated");
			if (openFromRelated != null) {
				openedFromRelated = true;
			}
			if(extras.getString("fromRemainder_id") != null){
				exhibitor = ExhibitorRepository.getById(extras.getString("fromRemainder_id"), this);
				upButtonEnabled = true;
		        fromClassName = "it.evlalin.client.android.activity.InizialSelectionActivity";
		        fromInitialSelection = true;
			}
			else{
			   if(extras.getString("outside") != null){
				upButtonEnabled = true;
			    fromClassName = "it.evlalin.client.android.activity.InizialSelectionActivity";
			    fromInitialSelection = true;
			   }
			   else{
			       upButtonEnabled = extras.getBoolean("upButton");
			       if(upButtonEnabled){
			        fromClassName = extras.getString("fromClassName");
			       }
			   }
			}
			
		}
		// Runs after setContentView because the base views are looked up in the inflated layout.
		super.initCommonViews();
		
		navButton = (ImageButton) findViewById(R.id.exhibitorDetail_navButt);
		navButton.setOnClickListener(this);  
		
		// The nav button is restyled for the origin class only when up navigation is on; otherwise
		// it keeps its layout look and acts as back.
		if(upButtonEnabled){
			NavButtonHelper.setupNavButton(navButton, fromClassName);
		}

		actionButtonWidth = r.getDimensionPixelSize(R.dimen.exhibitor_detail_action_butt_image_width);
		actionButtonHeight = r.getDimensionPixelSize(R.dimen.exhibitor_detail_action_butt_image_height);
		
		// Casting getDimension to int truncates, so 2.6 px becomes 2. The action-button sizes
		// above use getDimensionPixelSize, which rounds instead.
		internalLineSep = (int) r.getDimension(R.dimen.dim_2dp);
		internalTextSep = (int) r.getDimension(R.dimen.dim_5dp);
		margin10px =  (int) r.getDimension(R.dimen.dim_10dp)   ;
		paddingRecipPhot = (int) r.getDimension(R.dimen.dim_20dp);
		
		String exhName = exhibitor.getName();
		TextView name = (TextView)findViewById(R.id.exhibitorDetail_name);
		// A name over 60 characters, for example one of 61, switches the title to the smaller size
		// in pixels.
		if(exhName.length()> 60){
			name.setTextSize(TypedValue.COMPLEX_UNIT_PX , r.getDimension(R.dimen.window_titles_small));
		}
		name.setText(exhName);
		
		if(exhibitor.hasEvents()){
			TextView eventLink = (TextView)findViewById(R.id.exhibitorDetail_eventLink);
		    eventLink.setVisibility(View.VISIBLE);
		    eventLink.setOnClickListener(this);
		}
		
	
		TextView shortDesc = (TextView)findViewById(R.id.exhibitorDetail_shortDescr);
		String sDesc = exhibitor.getShortDescription();
		// The short description is hidden when it is null, the literal "null" or only whitespace.
		if(sDesc == null || sDesc.equals("null") || sDesc.trim().length() == 0)
			shortDesc.setVisibility(View.GONE);
		else{
			shortDesc.setVisibility(View.VISIBLE);
			shortDesc.setText(exhibitor.getShortDescription());
		}
		
		exhibitorRatingBar = (RatingBar)findViewById(R.id.exhibitorDetail_rate);
		exhibitorRatingBar.setRating(exhibitor.getRating());
			
		rateNumView = (TextView)findViewById(R.id.exhibitorDetail_rateNum);
		rateNumView.setText(r.getString(R.string.exhibitor_detail_numRates, exhibitor.getNRates()));
		
		
		// Each optional block is added at getChildCount(), so blocks appear in code order:
		// recipe/photo row, description, location, contact, external link.
		LinearLayout scrollLayout = (LinearLayout)findViewById(R.id.exhibitorDetail_scrollInfo);
		
		//Recipe and pictures
		if(exhibitor.getCategory().equals("006") && (exhibitor.getRecipe() != null || exhibitor.getPhotoLink() != null)){
		
		    int recipeImageDim = (int) r.getDimension(R.dimen.exhibitor_detail_recipphoto_butt_image_width);
		    int recipeImageHeight = (int) r.getDimension(R.dimen.exhibitor_detail_recipphoto_butt_image_height);
		    Drawable buttonImage;
			LinearLayout recAndPict = new LinearLayout(this);
			recAndPict.setOrientation(LinearLayout.HORIZONTAL);
	
			// The recipe button gets this left gap only when a photo button sits before it;
			// without one, its margin is 0 and it sits flush.
			int leftMarginPict = paddingRecipPhot;
			if(exhibitor.getPhotoLink() != null){
				TextView photoButton = new TextView(this);
				photoButton.setGravity(Gravity.CENTER);
				photoButton.setText(R.string.exhibitor_detail_button_pictures);
				photoButton.setId(R.id.exhib_detail_picture_butt);
				photoButton.setTextColor(r.getColor(R.color.exhibitor_detail_photo_text));
				buttonImage = getResources().getDrawable(R.drawable.foto_exhib);
				buttonImage.setBounds(0, 0, recipeImageDim, recipeImageHeight);
				photoButton.setCompoundDrawables(null, buttonImage, null, null );
				photoButton.setOnClickListener(this);
				recAndPict.addView(photoButton);
			    // After addView, the child holds LinearLayout.LayoutParams created by the parent,
			    // which is why this cast works and why margins are edited only after adding.
			    LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)photoButton.getLayoutParams();
				lParams.setMargins(0, 0, 0, 0);
				lParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				lParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				photoButton.setLayoutParams(lParams);
			}
			else leftMarginPict = 0;
			
	
			if(exhibitor.getRecipe() != null){
		    	TextView recipeButton = new TextView(this);
		    	recipeButton.setGravity(Gravity.CENTER);
		    	recipeButton.setId(R.id.exhib_detail_recipe_butt);
		    	recipeButton.setText(R.string.exhibitor_detail_button_recipe);
		    	recipeButton.setTextColor(r.getColor(R.color.exhibitor_detail_recipe_text));
		    	buttonImage = r.getDrawable(R.drawable.recipe_but);
				// The recipe icon is square, using the width for both sides, unlike the photo
				// icon's separate height.
				buttonImage.setBounds(0, 0, recipeImageDim, recipeImageDim);
		    	recipeButton.setCompoundDrawables(null, buttonImage, null, null );
				recipeButton.setOnClickListener(this);
			    recAndPict.addView(recipeButton);
			    LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)recipeButton.getLayoutParams();
			    lParams.setMargins(leftMarginPict, 0, 0, 0);
			    lParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				lParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			    recipeButton.setLayoutParams(lParams);
			}
			
			scrollLayout.addView(recAndPict, scrollLayout.getChildCount());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		    params.setMargins(0, internalLineSep, 0, internalTextSep);
		    params.gravity = Gravity.CENTER;
		    recAndPict.setLayoutParams(params);
		    recAndPict.setGravity(Gravity.CENTER);
		}
		
		String descStr = exhibitor.getDescription();
		if (descStr != null && !descStr.equals("null") && descStr.trim().length() > 0) {
			TextView descriptionTextView = new TextView(this);
			descriptionTextView.setId(R.id.exhib_detail_description);
	    	// The trimmed description goes through the helper formatter and is rendered as HTML
	    	// into a spannable buffer.
	    	descriptionTextView.setText(Html.fromHtml(NavButtonHelper.formatDescription(descStr.trim())), TextView.BufferType.SPANNABLE);
	    	descriptionTextView.setTextColor(getResources().getColor(R.color.exhibitor_detail_description_text));
	    	scrollLayout.addView(descriptionTextView, scrollLayout.getChildCount());
	    	descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX , r.getDimension(R.dimen.pagedetail_textsize));
	    	LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)descriptionTextView.getLayoutParams();
	    	lParams.setMargins(0, internalTextSep, CategoryRegistry.defaultMargin, 0);
		    descriptionTextView.setLayoutParams(lParams);
		}
		
		//LOCATION 
		String loc =  exhibitor.getLocation();
		if(loc != null && loc.trim().length() > 0){
			TextView locTextView = new TextView(this);
			locTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX , r.getDimension(R.dimen.pagedetail_textsize));
			locTextView.setId(R.id.exhib_detail_loc);
			// Newlines become <br> because Html.fromHtml treats raw newlines as plain whitespace,
			// which would collapse a multi-line location onto one line.
			locTextView.setText(Html.fromHtml(r.getString(R.string.exhibitor_detail_location, loc.replace("\n", "<br>"))), TextView.BufferType.SPANNABLE);
			locTextView.setTextColor(r.getColor(R.color.exhibitor_detail_contact_text));
			
			scrollLayout.addView(locTextView, scrollLayout.getChildCount());
			LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)locTextView.getLayoutParams();
	    	lParams.setMargins(0, CategoryRegistry.defaultMargin, 0, 0);
	    	locTextView.setLayoutParams(lParams);
			
		}
		
		//CONTACT INFO
		if(!(exhibitor.getCategory().equals("007"))){
		    try{
				TextView contactTextView = new TextView(this);
				contactTextView.setAutoLinkMask(Linkify.ALL);
				contactTextView.setId(R.id.exhib_detail_contact);
				String bodyStr = NavButtonHelper.formatContact( exhibitor.getContact()).replace("\n", "<br>");
				contactTextView.setText(Html.fromHtml(String.format(r.getString(R.string.exhibitor_detail_contact), bodyStr)), TextView.BufferType.SPANNABLE);
				contactTextView.setTextColor(r.getColor(R.color.exhibitor_detail_contact_text));
				contactTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX , r.getDimension(R.dimen.pagedetail_textsize));
				scrollLayout.addView(contactTextView, scrollLayout.getChildCount());
				LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)contactTextView.getLayoutParams();
				lParams.setMargins(0, internalTextSep,  internalTextSep, internalTextSep);
				contactTextView.setLayoutParams(lParams);
				
		    }
		    catch(Exception e){
		    	Log.i("ExpoGuide", "ExhibitorDetailActivity - error in parsing contact info "+e.getMessage());
		    }
		    		       
		}
		else{
			TextView locTextView = new TextView(this);
		    locTextView.setAutoLinkMask(Linkify.MAP_ADDRESSES);
		    locTextView.setText(Html.fromHtml(String.format(r.getString(R.string.exhibitor_detail_contact_ec_addr), exhibitor.getContactInfo().getAddress())), TextView.BufferType.SPANNABLE);
			locTextView.setTextColor(r.getColor(R.color.exhibitor_detail_contact_text));
			locTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX , r.getDimension(R.dimen.pagedetail_textsize));
			scrollLayout.addView(locTextView, scrollLayout.getChildCount());
			LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)locTextView.getLayoutParams();
	    	lParams.setMargins(0, margin10px, internalTextSep, 0);
	    	locTextView.setLayoutParams(lParams);
	    	
	    	String telephone = exhibitor.getContactInfo().getTelephone();
	        if (telephone != null && telephone.length() > 0 && ! telephone.equals("null")) {
	        	TextView phoneTextView = new TextView(this);
	        	phoneTextView.setAutoLinkMask(Linkify.PHONE_NUMBERS);
	    		phoneTextView.setText(Html.fromHtml(String.format(r.getString(R.string.exhibitor_detail_contact_ec_tel), telephone)), TextView.BufferType.SPANNABLE);
	    		phoneTextView.setTextColor(r.getColor(R.color.exhibitor_detail_contact_text));
	    		phoneTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX , r.getDimension(R.dimen.pagedetail_textsize));
	    		scrollLayout.addView(phoneTextView, scrollLayout.getChildCount());
	    		LinearLayout.LayoutParams phoneParams = (LinearLayout.LayoutParams)phoneTextView.getLayoutParams();
	    	    phoneParams.setMargins(0, 0, 0, 0);
	    	    phoneTextView.setLayoutParams(phoneParams);
	        }
	        
	        String fax = exhibitor.getContactInfo().getFax();
			if (fax != null && fax.length() > 0 && !fax.equals("null")) {
				TextView faxTextView = new TextView(this);
				faxTextView.setText(Html.fromHtml(String.format(r.getString(R.string.exhibitor_detail_contact_ec_fax), fax)), TextView.BufferType.SPANNABLE);
				faxTextView.setTextColor(r.getColor(R.color.exhibitor_detail_contact_text));
				faxTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX , r.getDimension(R.dimen.pagedetail_textsize));
				scrollLayout.addView(faxTextView, scrollLayout.getChildCount());
				LinearLayout.LayoutParams faxlParams = (LinearLayout.LayoutParams)faxTextView.getLayoutParams();
	    		faxlParams.setMargins(0, 0, internalTextSep, 0);
	    		faxTextView.setLayoutParams(faxlParams);
	    	}
	    
	    	String email = exhibitor.getContactInfo().getEmail();
	    	if (email != null && email.length() > 0 && !email.equals("null")) {
	    		TextView emailTextView = new TextView(this);
	    		emailTextView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
	    		emailTextView.setText(Html.fromHtml(String.format(r.getString(R.string.exhibitor_detail_contact_ec_email), email)), TextView.BufferType.SPANNABLE);
	    		emailTextView.setTextColor(r.getColor(R.color.exhibitor_detail_contact_text));
	    		emailTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX , r.getDimension(R.dimen.pagedetail_textsize));
	    		scrollLayout.addView(emailTextView, scrollLayout.getChildCount());
	    		lParams = (LinearLayout.LayoutParams)emailTextView.getLayoutParams();
		    	lParams.setMargins(0, 0, internalTextSep, 0);
		    	emailTextView.setLayoutParams(lParams);
	    	}
	    
	    	String site = exhibitor.getContactInfo().getWebSite();
	    	if (site != null && site.length() > 0 && !site.equals("null")) {
	    		TextView siteTextView = new TextView(this);
	    		siteTextView.setAutoLinkMask(Linkify.WEB_URLS);
	    		siteTextView.setText(Html.fromHtml(" " + String.format(r.getString(R.string.exhibitor_detail_contact_ec_web), site)), TextView.BufferType.SPANNABLE);
	    		siteTextView.setTextColor(r.getColor(R.color.exhibitor_detail_contact_text));
	    		siteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX , r.getDimension(R.dimen.pagedetail_textsize));
	    		scrollLayout.addView(siteTextView, scrollLayout.getChildCount());
	    		lParams = (LinearLayout.LayoutParams)siteTextView.getLayoutParams();
	    		lParams.setMargins(0, CategoryRegistry.defaultMargin, internalTextSep,  margin10px);
	    		siteTextView.setLayoutParams(lParams);
	    	}
			
		}
		
		// The centred external-link text appears only for categories "006" and "001", each with
		// its own label. A click reaches the first exhib_detail_picture_link branch in onClick,
		// which opens the site address.
		if(exhibitor.getCategory().equals("006") || exhibitor.getCategory().equals("001")){
			TextView picturesTextView = new TextView(this);
			picturesTextView.setId(R.id.exhib_detail_picture_link);
	    	if(exhibitor.getCategory().equals("006")){
	    		picturesTextView.setText(R.string.exhibitor_detail_external_link_pres);	
	    	}
	    	else{
	    		picturesTextView.setText(R.string.exhibitor_detail_external_link_com);	
	    	}
	    	picturesTextView.setTextColor(r.getColor(R.color.exhibitor_detail_link_text));
	    	picturesTextView.setGravity(Gravity.CENTER);
	    	picturesTextView.setTextColor(r.getColor(R.color.exhibitor_detail_contact_text));
			picturesTextView.setOnClickListener(this);
			scrollLayout.addView(picturesTextView, scrollLayout.getChildCount());
			LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)picturesTextView.getLayoutParams();
			lParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
			lParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		    lParams.gravity = Gravity.CENTER;
		    lParams.setMargins(0, CategoryRegistry.defaultMargin, 0, internalTextSep);
		    picturesTextView.setLayoutParams(lParams);
		}
		
		notesDrawer = (MultiDirectionSlidingDrawer)findViewById(R.id.exhibitorDetail_sliderNote);
		ratingDrawer = (MultiDirectionSlidingDrawer)findViewById(R.id.exhibitorDetail_sliderRate);
		exhibitorSlidingDrawer = (SlidingDrawer) findViewById(R.id.slidingDrawerExhibitor);

		// The layout variant decides whether the exhibitor drawer exists; when it does, the screen
		// is locked to portrait.
		noSlidingDrawer = (exhibitorSlidingDrawer == null);
		if (!this.noSlidingDrawer) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// Starting to drag any drawer closes the other open ones, which keeps one drawer in front
		// at a time. onBackPressed relies on this when it closes only one drawer per press.
		notesDrawer.setOnDrawerScrollListener(new MultiDirectionSlidingDrawer.OnDrawerScrollListener() {
			public void onScrollStarted() {
				if(ratingDrawer.isOpened()){
					ratingDrawer.animateClose();
				}
				if (!noSlidingDrawer && exhibitorSlidingDrawer.isOpened()) {
					exhibitorSlidingDrawer.animateClose();
				}
				}
	
			public void onScrollEnded() {/*do nothing*/}

		});
		
		if (!noSlidingDrawer) {
			exhibitorSlidingDrawer.setOnDrawerScrollListener(new SlidingDrawer.OnDrawerScrollListener() {
			public void onScrollStarted() {
				if (notesDrawer.isOpened()) {
					notesDrawer.animateClose();
				}
				if (ratingDrawer.isOpened()) {
					ratingDrawer.animateClose();
				}
			}
			public void onScrollEnded() {/*do nothing*/}
			});
		}
		
		ratingDrawer.setOnDrawerScrollListener(new MultiDirectionSlidingDrawer.OnDrawerScrollListener() {

			public void onScrollStarted() {
				if(notesDrawer.isOpened()){
					notesDrawer.animateClose();
				}
				if (!noSlidingDrawer && exhibitorSlidingDrawer.isOpened()) {
					exhibitorSlidingDrawer.animateClose();
				}
				
			}

			public void onScrollEnded() {
				
			}
		});
		
		// The saved user rating is set before the listener is attached, so this initial value does
		// not trigger a save or a "rate" event.
		RatingBar rateContent = (RatingBar)findViewById(R.id.rateExhibContent);
		rateContent.setRating(exhibitor.getUserRating());
		rateContent.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			// Each change saves the rating and logs it on a new single-thread executor, keeping
			// disk and tracking work off the UI thread; the executor ends once that is done. The
			// logged value is the rating truncated to an int.
			public void onRatingChanged(RatingBar ratingBar, final float rating, boolean fromUser) {
	        	exhibitor.setUserRating(rating);
	        	ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.execute(new Runnable() {
			        public void run() {
			        	ExhibitorRepository.saveUserRating(exhibitor.getUniqueId(), rating, ExhibitorDetailActivity.this);
			        	logInteraction("rate", String.valueOf((int)rating), null);
			        }
				});
				executor.shutdown();

	        	
	        }
		});

		// The button with the goToMap id is given the share icon, and onClick treats it as share.
		Button shareButton = (Button)findViewById(R.id.exhibitorDetail_goToMap);
		Drawable shareImage = getResources().getDrawable(R.drawable.share_bg);
		shareImage.setBounds(0, 0, actionButtonWidth, actionButtonHeight);
		shareButton.setCompoundDrawables(null, shareImage, null, null );
		shareButton.setOnClickListener(this);
		
		visitCardButton = (Button)findViewById(R.id.exhibitorDetail_visitCard);
		Drawable vcardImage = r.getDrawable(R.drawable.scheda_vcard);

		vcardImage.setBounds(0, 0, actionButtonWidth, actionButtonHeight);
		visitCardButton.setCompoundDrawables(null, vcardImage, null, null );
		visitCardButton.setOnClickListener(this);

		
		toSeeButton = (Button)findViewById(R.id.exhibitorDetail_toSee);
		
		Drawable toSeeImage;
		// The to-see icon reflects the stored flag, and addToSee later switches it to the set
		// state.
		if(exhibitor.isToSee()){
			toSeeImage = r.getDrawable(R.drawable.scheda_tosee_set);
		}else{
			toSeeImage = r.getDrawable(R.drawable.scheda_tosee);

		}
		toSeeImage.setBounds(0, 0, actionButtonWidth, actionButtonHeight);
		toSeeButton.setCompoundDrawables(null, toSeeImage, null, null );
		toSeeButton.setOnClickListener(this);

		findViewById(R.id.sliderExhibContent).setBackgroundResource(R.drawable.exhibitor_detail_related_bk);
		setupNotes();
		
		findViewById(R.id.relatedObj_title).setBackgroundResource(R.color.exhibitor_color);

		((TextView) findViewById(R.id.relatedObj_title)).setText(R.string.exhibitor_detail_related_event_title);
	
		new AsyncTask<Void, Void, Void>() {
			
			protected Void doInBackground(Void... params) {
				return null;
			}
		}.execute();		
	}
	
	/**
	 * Stores only the exhibitor id and navigation state; onCreate reloads the exhibitor from
	 * ExhibitorRepository by that id.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("EXHI_ID", exhibitor.getUniqueId());
		outState.putString("FROMCLASS", fromClassName);
		outState.putBoolean("UPBUTTON", upButtonEnabled);
	}

}
