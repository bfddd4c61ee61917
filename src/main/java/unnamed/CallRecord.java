/*
 * Holder of one call's details: the constructor sets every field, and the fields stay public so
 * they can change later.
 */
package unnamed;

/**
 * One entry for the system call log (also written FakeCallLog).
 */
public class CallRecord {
    public int duration;
    public String name;
    public String number;
    public int type;
    public long date;
    public boolean isNew;
    public int simId;

    public CallRecord(int duration, String name, String number, int type, long date, boolean isNew, int simId) {
        this.duration = duration;
        this.name = name;
        this.number = number;
        this.type = type;
        this.date = date;
        this.isNew = isNew;
        this.simId = simId;
    }

    public int getDuration() {
        return duration;
    }
}
