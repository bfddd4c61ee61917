package unnamed;

/** Marks the SIM handling of Xiaomi ROMs. */
public class XiaomiAdapter extends RomAdapter {
}
