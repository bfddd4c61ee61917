package unnamed;

/** Marks the SIM handling of Oppo ROMs. */
public class OppoAdapter extends RomAdapter {
}
