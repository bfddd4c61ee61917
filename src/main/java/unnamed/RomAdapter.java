package unnamed;

import java.io.Serializable;

/** Base of the ROM-specific SIM markers; Serializable, as the holder travels as an extra. */
public class RomAdapter implements Serializable {
}
