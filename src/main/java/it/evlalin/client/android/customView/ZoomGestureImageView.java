package it.evlalin.client.android.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.model.MapItem;
import it.evlalin.client.android.util.CategoryRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Map view that pans and zooms a bitmap and draws place outlines and category icons over it. posX
 * and posY are in image pixels, applied after scaling, so they are always zero or negative once
 * clamped.
 */
public class ZoomGestureImageView  extends View {

	//Scale parameter
	static float minZoom = 0.3f; //min zoom
	/**
	 * The pinch gesture can still reach 3.0; this value is only the zoom a second double tap
	 * returns to.
	 */
	static float resetZoom = 1f;
	float zoomFactor = 1.0f;
	float posX;
	float posY;

	
	private GestureDetector gestureDetector;
	/**
	 * Context of the activity
	 */
	Context context = null;
	/**
	 * helper for drawing on the canvas
	 */
	private Paint paint = new Paint();
	private float touchStartX;
	private float touchStartY;

	/**
	 * Only this pointer drives panning, so a second finger joining in does not make the image
	 * jump.
	 */
	private int activePointerId = MotionEvent.INVALID_POINTER_ID;

	/**
	 * The current category selected
	 */
	private int selectedCategory = -1;

	/**
	 * The place chosen from the list
	 */
	MapItem selectedPlace = null;
	/**
	 * Keyed by getKey(), so a later place with the same key replaces an earlier one.
	 */
	private HashMap<Integer, MapItem> placesById = null;
	/**
	 * Three lists, indexed by level minus one; a level above 3 would throw when places are added.
	 */
	private ArrayList<List<MapItem>> placesByLevel = null;
	/**
	 * Places of kind EXPO and EVENT are left out here, so they get no icon and no plain outline.
	 */
	private ArrayList<MapItem> places = null;
	
	private BitmapDrawable image;
	private float imageWidth;
	private float imageHeight;
	private float screenWidth;
	private float screenHeight;
	
	private int zoomLevel;

	/**
	 * The places selected
	 */
	private MapItem[] selectedPlaces;

	Dialog infoDialog = null;
	TextView nameView = null;
	ImageButton closeButton = null;
	Dialog legendDialog = null;
	TextView titleView = null;
	private AdapterView.OnItemClickListener placeClickListener = new PlaceItemClickListener(this);
	/**
	 * Mark visible categories
	 */
	public static boolean[] itemsVisible = new boolean[10];
	/**
	 * Whether the places of the current level are highlighted
	 */
	public static boolean showHighlights = true;
	public static boolean showSelection = false;

	private boolean hasSelection = false;

	private boolean zoomApplied = false;


	/**
	 * Indexed by category index as well; a kind whose index is 10 or higher would overflow this
	 * table.
	 */
	public static final int serviceIcons[] = { R.drawable.map_serv_info, R.drawable.map_serv_wc,
		R.drawable.map_serv_bancomat, R.drawable.map_serv_bar, R.drawable.map_serv_nursery, R.drawable.map_serv_ps,
		R.drawable.map_serv_reception, R.drawable.map_serv_metro, R.drawable.map_serv_market,
		R.drawable.map_serv_ticket };
	private ScaleGestureDetector scaleDetector;
	
	public ZoomGestureImageView(Context context) {
		this(context, null, 0);
	}

	public ZoomGestureImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZoomGestureImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		
		// Create our ScaleGestureDetector
        scaleDetector = new ScaleGestureDetector( context, new ZoomScaleListener(this) );
		gestureDetector = new GestureDetector( context, new ZoomGestureListener(this) );

		// Initialize places lists
		placesById = new HashMap<Integer, MapItem>();
		placesByLevel = new ArrayList<List<MapItem>>();
		// One list per level 1 to 3, created up front so setPlaceList can add without checking.
		placesByLevel.add( new ArrayList<MapItem>() );
		placesByLevel.add( new ArrayList<MapItem>() );
		placesByLevel.add( new ArrayList<MapItem>() );
		places = new ArrayList<MapItem>();
	}

	private Bitmap loadBitmap(Context context, String filename) {
		Bitmap bitmap = null;
		AssetManager assetManager = context.getAssets();

		// If the asset cannot be opened, this returns null and the drawable built from it has no
		// bitmap.
		try (InputStream inputStream = assetManager.open(filename, AssetManager.ACCESS_BUFFER)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		}
		catch (IOException e) {
			// the bitmap stays null
		}
		return bitmap;
	}

	/**
	 * Lists the place containers under the tap; choosing one opens the places inside it.
	 */
	final void handleTap(int x, int y, MotionEvent e) {
		List<MapItem> tapped = new ArrayList<MapItem>();
		for (MapItem place : placesByLevel.get(0)) {
			Rect bounds = place.getBounds();
			if (bounds != null && x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom)
				tapped.add(place);
		}
		if (tapped.isEmpty())
			return;
		infoDialog = new Dialog(context);
		infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListView list = new ListView(infoDialog.getContext());
		list.setAdapter(new ArrayAdapter<MapItem>(infoDialog.getContext(), R.layout.infolist_elem, tapped) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setText(getItem(position).getName());
				return row;
			}
		});
		list.setOnItemClickListener(placeClickListener);
		infoDialog.setCanceledOnTouchOutside(true);
		infoDialog.setContentView(list);
		infoDialog.show();
	}
	
	private void resetLayout() {}

	/**
	 * Keeps the current view inside the image.
	 */
	final void clampPosition() {
		// if the image is bigger than the screen, the user can't move the image
		// to the left making positive x's of the edge of the screen
		if (posX < -(imageWidth - screenWidth / zoomFactor)) {
			posX = -(imageWidth - screenWidth / zoomFactor);
		}
		// When the image is narrower than the screen, this check wins and the image stays pinned
		// to the left edge.
		if (posX >= 0) {
			posX = 0;
		}
		// same limits on the vertical axis
		if (posY < -(imageHeight - (screenHeight) / zoomFactor)) {
			posY = -(imageHeight - (screenHeight) / zoomFactor);
		}
		if (posY >= 0) {
			posY = 0;
		}
	}
	
	public void recycleImage() {
		image.getBitmap().recycle();
	}

	/**
	 * Sets the zoom to the specified factor.
	 * 
	 * @param factor
	 *            The factor to zoom to
	 * @param gradual
	 *            Ignored, the factor is applied in one step.
	 */
	public void zoomTo(float factor, boolean gradual) {
		setScaleFactor(factor);
		zoomApplied = true;
	}

	public void selectCategory(String category, int[] selectedList) {
		// EVENT and EXPO select places by id; any other category switches on its icons. A category
		// missing from the registry throws when its index is unboxed.
		if (category.equals("EVENT") || category.equals("EXPO") ) {
			selectPlaces(selectedList);
			
			selectedCategory = -1;
			
		} else {
			selectedCategory = CategoryRegistry.categoryIndexes.get(category);
			selectedPlaces = null;
		}
		postInvalidate();
	}

	public void selectPlaces(int[] selectedList) {
		showSelection = false;
		
		// Select chosen places
		selectedPlaces = null;
		if( selectedList != null ) {			
			selectedPlaces = new MapItem[selectedList.length];
			int found = 0;
			for( int i = 0; i < selectedList.length; i++ ) {
				// An unknown id is left out.
				MapItem place = placesById.get(selectedList[i]);
				if (place != null)
					selectedPlaces[found++] = place;
			}
			selectedPlaces = Arrays.copyOf(selectedPlaces, found);
			showSelection = true;
			selectedPlace = null;
			hasSelection = true;
			
			if (selectedPlaces.length > 0) {
				// Center first selected place in the image
				Rect placeRect = selectedPlaces[0].getBounds();
				if ( placeRect != null ) {

					// Zoom is set first because the centring offset below reads zoomFactor.
					setScaleFactor(1.5f);

					posX = -placeRect.centerX() + (int) screenWidth / 2 / zoomFactor - screenWidth / imageWidth * zoomFactor;
					posY = -placeRect.centerY() + (int) screenHeight / 2 / zoomFactor - screenHeight / imageHeight * zoomFactor;
				}
			}
		}
		resetLayout();
		// The centred position may pass the image edge, so it is clamped afterwards.
		clampPosition();
	}

	public void clearCategory() {
		selectedCategory = -1;
	}

	/**
	 * Drops the searched category, so the filter alone decides which icons are drawn, and redraws.
	 */
	public void resetOverlays() {
		clearCategory();
		postInvalidate();
	}

	/**
	 * Gets the place identifiers selected
	 */
	public int[] getPlaceIdSelected() {
		int[] ids = null;
		if (selectedPlaces != null) {
			ids = new int[selectedPlaces.length];
			for (int i = 0; i < selectedPlaces.length; i++) {
				ids[i] = selectedPlaces[i].getKey();
			}
			return ids;
		}
		return ids;
	}

	public float getZoomFactor() {
		return zoomFactor;
	}

	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		
		canvas.scale(zoomFactor, zoomFactor);
		canvas.translate(posX, posY);
		
		// Draw map
		image.draw(canvas);

		// If show highlights draw the places of the lowest zoom level
		if( showHighlights && zoomLevel == 1 ) {
			paint.setStyle(Style.FILL);
			for( MapItem place : placesByLevel.get(zoomLevel-1) ) {
				paint.setColor(Color.YELLOW);
				paint.setAlpha(60);
				Path placePath = place.getPath();
				if( placePath != null ) {
					canvas.drawPath(placePath, paint);
				}
			}
		}
		// Draw highlights of selected places 
		if( showSelection && selectedPlaces != null ) {
			paint.setColor(Color.BLUE);
			// The stroke width is divided by the zoom so the outline stays about 5 screen pixels
			// thick at any scale.
			paint.setStrokeWidth(5f / zoomFactor);
			paint.setStyle(Style.STROKE);
			for( MapItem place : selectedPlaces ) {
				Path placePath = place.getPath();
				if( placePath != null ) {
					canvas.drawPath(placePath, paint);
				}
			}
		}
		
		// Draw category icons
		paint.setAlpha(255);
		for( MapItem place : places ) {
			int categIndex = CategoryRegistry.categoryIndexes.get(place.getKind());
			if( itemsVisible[categIndex] || categIndex == selectedCategory ) {
				Rect placeRect = place.getBounds();
				int x = placeRect.centerX();
				int y = placeRect.centerY();
				int categIconResourceId = serviceIcons[categIndex];
				// The icon is decoded again for every visible place on every frame.
				Bitmap categIcon = BitmapFactory.decodeResource(context.getResources(), categIconResourceId);
				// The icon's bottom centre sits on the place centre, like a pin.
				canvas.drawBitmap(categIcon, x - categIcon.getWidth() / 2, y - categIcon.getHeight(), paint);
			}
		}

		// Draw all places
		for( MapItem place : places ) {
			paint.setColor(Color.YELLOW);
			paint.setAlpha(60);
			Path placePath = place.getPath();
			if( placePath != null ) {
				canvas.drawPath(placePath, paint);
			}
		}
		
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Let the ScaleGestureDetector inspect all events.
        scaleDetector.onTouchEvent(ev);
		gestureDetector.onTouchEvent(ev);
		
		// ACTION_MASK strips the pointer index, so multi-touch actions still match these cases.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				final float x = ev.getX();
				final float y = ev.getY();

				touchStartX = x;
				touchStartY = y;

				// Save the ID of this pointer
				activePointerId = ev.getPointerId(0);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Find the index of the active pointer and fetch its position
				final int pointerIndex = ev.findPointerIndex(activePointerId);
				// If no active pointer is found, the index is -1 and getX throws.
				final float x = ev.getX(pointerIndex);
				final float y = ev.getY(pointerIndex);

				// Only move if the ScaleGestureDetector isn't processing a
				// gesture.
				if ( !scaleDetector.isInProgress() ) {
					final float dx = x - touchStartX;
					final float dy = y - touchStartY;

					// A finger move in screen pixels is divided by the zoom to give image pixels:
					// 100 px at zoom 2 moves the image 50.
					setPosX(posX + dx / zoomFactor);
					setPosY(posY + dy / zoomFactor);
					
					clampPosition();
					
					invalidate();
				}

				// The start point is updated even during a pinch, so panning resumes without a
				// jump.
				touchStartX = x;
				touchStartY = y;
				break;
			}

			case MotionEvent.ACTION_UP: {
				activePointerId = MotionEvent.INVALID_POINTER_ID;
				break;
			}

			case MotionEvent.ACTION_CANCEL: {
				activePointerId = MotionEvent.INVALID_POINTER_ID;
				break;
			}

			case MotionEvent.ACTION_POINTER_UP: {
				final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = ev.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					// This was our active pointer going up. Choose a new
					// active pointer and adjust accordingly.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					touchStartX = ev.getX(newPointerIndex);
					touchStartY = ev.getY(newPointerIndex);
					activePointerId = ev.getPointerId(newPointerIndex);
				}
				break;
			}
		}
		
		// Every event is consumed, so the parent never receives these touches.
		return true;
	}
	
	public void setImageURI(String path) {
		// Open the image
		image = new BitmapDrawable( context.getResources(), loadBitmap(context, path) );
		// This throws if the asset failed to load, because the bitmap is null.
		imageWidth = image.getBitmap().getWidth();
		imageHeight = image.getBitmap().getHeight();
		
		// Retrieve screen dimensions
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			screenWidth = display.getWidth();
		    screenHeight = display.getHeight();
		} else {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		}
		image.setBounds(0, 0, (int)imageWidth, (int)imageHeight );
		
		resetLayout();
		// The clamp relies on the new image and screen sizes, so it comes after both are set.
		clampPosition();
		invalidate();
	}

	public void setItemsToSeeInMap(boolean[] items) {
		ZoomGestureImageView.itemsVisible = items;
		invalidate();
	}

	public void setPlaceList(List<MapItem> placeList) {
		for (MapItem item : placeList) {
			placesById.put(item.getKey(), item);
			if (item.getLevel() > 0) {				
				// Level 0 or below puts the place in no level list.
				placesByLevel.get(item.getLevel()-1).add(item);
			}
			if (!item.getKind().equals("EXPO") && !item.getKind().equals("EVENT")) {				
				places.add(item);
			}
		}
	}

	/**
	 * Zoom level 1 is below 1.0, 2 is exactly 1.0 and 3 is above it. It does not clamp the factor.
	 */
	public void setScaleFactor(float factor) {
		zoomFactor = factor;
		if( zoomFactor > 1.f ) {
			zoomLevel = 3;
		} else {
			if( zoomFactor < 1.f ) {
				zoomLevel = 1;
			} else {
				zoomLevel = 2;
			}
		}
	}	
	
	public void setPosX(float posX) {
		this.posX = posX;
	}

	public void setPosY(float posY) {
		this.posY = posY;
	}
}
