package unnamed;

/**
 * One row of the FAKECALL table: each field holds the column of the same name, and
 * FakeCallDbHelper.insertCall binds them in turn.
 * A plain mutable holder whose fields are public and whose setters assign without checks. Until
 * set, strings are null, flags false and numbers 0. action, phoneNumber, ring, id, type and remind
 * have no accessors, and sendSuccess has a getter but no setter.
 */
public class FakeCallRow {
    public String action;
    public String dialTime;
    public String name;
    public String content;
    public boolean readStatus;
    public boolean receive;
    public boolean sendSuccess;
    public int duration;
    public int repeat;
    public String smsTime;
    public boolean isNew;
    public boolean shake;
    public String repeatDivider;
    public boolean connected;
    public String voice;
    public String phoneNumber;
    public int ui;
    public boolean ring;
    public int id;
    public int type;
    public boolean remind;


    public void setContent(String content) {
        this.content = content;
    }

    public void setDialTime(String dialTime) {
        this.dialTime = dialTime;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public boolean isReceive() {
        return receive;
    }

    public boolean isSendSuccess() {
        return sendSuccess;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setRepeatDivider(String repeatDivider) {
        this.repeatDivider = repeatDivider;
    }

    public void setSmsTime(String smsTime) {
        this.smsTime = smsTime;
    }

    public int getUi() {
        return ui;
    }

    public String getVoice() {
        return voice;
    }

    public void setUi(int ui) {
        this.ui = ui;
    }
}
