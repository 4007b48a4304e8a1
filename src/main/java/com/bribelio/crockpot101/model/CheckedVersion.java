/*
 * Packs a selected game and three DLC flags into a byte: bits 0 to 2 hold the DLCs, and bit 3 is
 * set for DontStarve. It converts between that byte, single-flag checks and a VersionDescriptor
 * used to filter content by version.
 */
package com.bribelio.crockpot101.model;

public class CheckedVersion {
    // every DLC checked, with the Don't Starve flag set
    public static byte DEFAULT_BYTE = 15;
    public final static byte REIGN_OF_GIANTS = 0b00000001;
    public final static byte SHIPWRECKED = 0b00000010;
    public final static byte HAMLET = 0b00000100;

    public static enum SelectedGame {DontStarve, DontStarveTogether};

    private byte checkedDLCs;

    private SelectedGame game;

    public SelectedGame getGame() {
        return game;
    }

    public CheckedVersion(SelectedGame game, boolean reignOfGiants, boolean shipwrecked, boolean hamlet) {
        // ORs the chosen flags together; for example, Reign of Giants plus Hamlet gives 0b101, or
        // 5.
        this(game, (byte) ((reignOfGiants ? REIGN_OF_GIANTS : 0) | (shipwrecked ? SHIPWRECKED : 0) | (hamlet ? HAMLET : 0)));
    }

    private CheckedVersion(SelectedGame game, byte checkedDLCs) {
        this.game = game;
        this.checkedDLCs = checkedDLCs;
    }

    /**
     * True if any bit of dlc is set here, so a combined mask asks whether at least one of those
     * DLCs is checked.
     */
    public boolean isDLCChecked(byte dlc) {
        return (dlc & this.checkedDLCs) != 0;
    }

    /**
     * Adds bit 3 only for DontStarve; that game with flags 5 gives 13.
     */
    public byte toByte() { return (byte) (checkedDLCs | (game == SelectedGame.DontStarve ? 0b00001000 : 0)); }

    public static CheckedVersion fromByte(byte versionByte) {
        // Bit 3 decides the game, and only the low three bits are kept as DLC flags.
        return new CheckedVersion(
                (versionByte & 0b00001000) != 0 ? SelectedGame.DontStarve : SelectedGame.DontStarveTogether,
                (byte) (versionByte & 0b00000111)
        );
    }

    public VersionDescriptor toVersionDescriptor() {
        // DontStarveTogether ignores the DLC flags entirely.
        if (this.game == SelectedGame.DontStarveTogether) {
            return new VersionDescriptor(VersionDescriptor.DST, VersionDescriptor.DST_WARLY);
        } else {
            // An unchecked DLC leaves 0 in its position of the array; the Shipwrecked flag
            // controls two entries.
            return new VersionDescriptor(new byte[]{
                    VersionDescriptor.DS_VANILLA,
                    isDLCChecked(REIGN_OF_GIANTS) ? VersionDescriptor.DS_REIGN_OF_GIANTS : 0,
                    isDLCChecked(SHIPWRECKED) ? VersionDescriptor.DS_SHIPWRECKED : 0,
                    isDLCChecked(SHIPWRECKED) ? VersionDescriptor.DS_SHIPWRECKED_WARLY : 0,
                    isDLCChecked(HAMLET) ? VersionDescriptor.DS_HAMLET : 0
            });
        }
    }
}
