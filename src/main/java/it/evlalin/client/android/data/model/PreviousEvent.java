/*
 * Holds a past event's identifiers, kind, day number and one timestamp together with a text form
 * of it. setTime is the only method that fills both: it stores the millisecond value and,
 * depending on its flag, formats either date and time or time alone.
 */
package it.evlalin.client.android.data.model;

import it.evlalin.client.android.util.DateFormatter;
import java.sql.Date;

public class PreviousEvent {
    protected String name;
    protected String id;
    protected String kind;
    protected String kindName;
    protected int dayNum;
    /**
     * Stays null until setTime is called.
     */
    private String timeText;
    /**
     * -1 until setTime runs. It is protected so subclasses can read it, as this class has no
     * getter for it.
     */
    protected long timeMillis = -1;

	public void setTime(long time,boolean useDate) {
		this.timeMillis = time;
		if (useDate) {
            this.timeText = DateFormatter.formatDateTime(new Date(time));
        }
        else
            this.timeText = DateFormatter.formatTime(new Date(time));
	}

	public void setDayNum(int dayNum) {
		this.dayNum = dayNum;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	
	public void setKind(String kind) {
		this.kind = kind;
	}
	
	public void setKindName(String kindName) {
		this.kindName = kindName;
	}
	
	

	@Override 
	public String toString() {
		return "[RIOT-EVENT-PREV:ID:"+id+", KIND:"+kind+", NAME:"+name+", NUM-DAY:"+dayNum+"]";
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getKind() {
		return kind;
	}
	public String getKindName() {
		return kindName;
	}
	public int getDayNum() {
		return dayNum;
	}

    public String getTimeText() {
        return timeText;
    }
}
