package unnamed;

/**
 * Declaration order fixes the ordinals: SIM_NO is 0, SIM_1 is 1 and SIM_2 is 2.
 */
public enum SimSlot
{
    /**
     * Which SIM slot is used:
     * SIM1 / SIM2 / None
     */
    SIM_NO,
    SIM_1,
    SIM_2
}
