package unnamed;

/**
 * One message for the system SMS store. type 1 is inbox and 2 is sent; status 128 marks a message
 * not sent successfully.
 */
public class SmsRecord {
    public String address;
    public int person;
    public long date;
    public boolean read;
    public int status;
    public int type;
    public String body;
    public RomAdapterHolder simInfo;

    public SmsRecord(String address, int person, long date, boolean read, int status, int type, String body) {
        this(address, person, date, read, status, type, body, null);
    }

    public SmsRecord(String address, int person, long date, boolean read, int status, int type, String body,
                     RomAdapterHolder simInfo) {
        this.address = address;
        this.person = person;
        this.date = date;
        this.read = read;
        this.status = status;
        this.type = type;
        this.body = body;
        this.simInfo = simInfo;
    }
}
