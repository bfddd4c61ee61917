package unnamed;

/** Marks the SIM handling of Vivo ROMs. */
public class VivoAdapter extends RomAdapter {
}
