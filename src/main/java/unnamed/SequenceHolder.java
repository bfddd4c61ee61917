/*
 * One static counter shared by all instances; serialization does not store it.
 */
package unnamed;

import java.io.Serializable;

public class SequenceHolder extends RomAdapter implements Serializable {
    public static int sequence;
}
