/*
 * Stores a map element's identifiers, a rectangle given as four separate int sides, and an
 * optional outline. The outline arrives as path text. setShape keeps that text and parses it into
 * a Polygon, and getPath and getBounds both read from that Polygon, returning null until one
 * exists. setPathData only stores the text, so the outline follows setShape alone.
 */
package it.evlalin.client.android.data.model;

import android.graphics.Path;
import android.graphics.Rect;
import it.evlalin.client.android.data.geometry.Polygon;

/**
 * Map element with a pixel box, an optional outline shape, and its key, level and parent id.
 */
public class MapItem {
    private String id;
    private String kind;
    private String name;
    private String code;
    /**
     * These four sides are set one at a time and are not linked to the outline; getBounds reads
     * the Polygon, not these fields.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;
    /**
     * Plain text only; setting it through setPathData does not rebuild shape, so shape and
     * pathData can disagree.
     */
    private String pathData;
    private Polygon shape;
    private int key;
    private int level;
    private int parentId;
    private String group;
    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getPathData() {
        return pathData;
    }

    public void setPathData(String pathData) {
        this.pathData = pathData;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /**
     * A null argument clears pathData but keeps any Polygon built earlier, so getPath and
     * getBounds go on returning the old outline.
     */
    public void setShape(String pathData) {
        this.pathData = pathData;
        if (this.pathData != null) {
            this.shape = new Polygon(pathData);
        }
    }

    /**
     * Asks the Polygon on every call, and returns null when setShape has never been given non-null
     * text.
     */
    public Path getPath() {
        return this.shape != null ? this.shape.toPath() : null;
    }

    public Rect getBounds() {
        return this.shape != null ? this.shape.getBounds() : null;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getLabel() {
        return label;
    }
}
