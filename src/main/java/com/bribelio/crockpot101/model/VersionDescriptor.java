/*
 * Represents a set of game versions as a byte bitmask, one bit per version, plus a mask of
 * versions that are excluded. Descriptors are built by OR-ing flags, compared with match, and
 * combined with intersectAll, minus and the inclusion checks. Three parallel arrays map each
 * single-version bit, by index, to string and drawable resource names for display.
 */
package com.bribelio.crockpot101.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VersionDescriptor {
    public static final byte DS_VANILLA                 = 1;
    public static final byte DS_REIGN_OF_GIANTS         = 2;
    public static final byte DS_SHIPWRECKED             = 4;
    public static final byte DS_SHIPWRECKED_WARLY       = 8;
    public static final byte DS_HAMLET                  = 16;
    public static final byte DST                        = 32;
    public static final byte DST_WARLY                  = 64;

    /**
     * Equals DS_VANILLA | DST; getIconList and intersectAll treat this exact value specially.
     */
    public static final byte DEFAULT                    = 33;

    /**
     * As a byte this is -1, all eight bits set.
     */
    public static final byte ALL                     = (byte) 255;
    public static final byte NONE                    = (byte) 0;
    public static final byte DS_AND_DST              = (byte) (DS_VANILLA | DST);
    public static final byte DS_ROG_AND_DST          = (byte) (DS_REIGN_OF_GIANTS | DST);

    /**
     * Index i here, in associatedStringName and in associatedIconName describes the same version,
     * so the three must stay in step.
     */
    private static final byte[] versionList = new byte[] {
            DS_VANILLA,
            DS_REIGN_OF_GIANTS,
            DS_SHIPWRECKED,
            DS_SHIPWRECKED_WARLY,
            DS_HAMLET,
            DST,
            DST_WARLY
    };

    private static final String[] associatedStringName = new String[] {
            "restriction_ds",
            "restriction_reign_of_giants",
            "restriction_shipwrecked",
            "restriction_shipwrecked_warly",
            "restriction_hamlet",
            "restriction_dst",
            "restriction_dst_warly"
    };

    private static final String[] associatedIconName = new String[] {
            "version_ds",
            "version_reign_of_giants",
            "version_shipwrecked",
            "version_shipwrecked_warly",
            "version_hamlet",
            "version_dst",
            "version_dst_warly"
    };

    private byte version;
    private byte forbiddenVersion;

    /**
     * All arguments are OR-ed; NONE alone yields an empty mask, but passing no arguments throws.
     */
    public VersionDescriptor(byte... versions) {
        version = 0;
        forbiddenVersion = 0;

        if (versions.length == 0) {
            throw new IllegalArgumentException("Number of arguments of 0 for VersionDescriptor constructor");
        }

        for (byte curVersion : versions) {
            version |= curVersion;
        }
    }

    /**
     * Adds to any versions already forbidden and returns this for chaining.
     */
    public VersionDescriptor setForbiddenVersion(byte... versions) {
        if (versions.length == 0) {
            throw new IllegalArgumentException("Number of arguments of 0 for VersionDescriptor.otherThan");
        }

        for (byte curVersion : versions) {
            forbiddenVersion |= curVersion;
        }

        return this;
    }

    public boolean match(VersionDescriptor other) {
        // Either side being ALL matches outright, forbidden masks ignored. Otherwise the masks
        // must share a bit and neither forbidden mask may touch the other's versions: DST
        // forbidding DST_WARLY fails against DST | DST_WARLY.
        return version == ALL || other.version == ALL
                || ((version & other.version) != 0)
                    && ((forbiddenVersion & other.version) == 0)
                    && ((other.forbiddenVersion & version) == 0);
    }

    public boolean otherThan(VersionDescriptor other) {
        // True when this has a bit other lacks: DS_AND_DST against DST leaves DS_VANILLA.
        return (version & (~other.version)) != 0;
    }

    public List<Integer> getIconList(Context context) {
        List<Integer> retValue = new ArrayList<>();

        if (version == DEFAULT) {
            return retValue;
        }

        for (int i = 0; i < versionList.length; ++i) {
            // The probes carry no forbidden mask, so only this descriptor's forbidden bits can
            // exclude an entry.
            if (match(new VersionDescriptor(versionList[i]))) {
                retValue.add(context.getResources().getIdentifier(associatedIconName[i], "drawable", context.getPackageName()));
            }
        }

        return retValue;
    }

    public String toString(Context context) {
        List<String> retList = new ArrayList<>();

        for (int i = 0; i < versionList.length; ++i) {
            if (match(new VersionDescriptor(versionList[i]))) {
                retList.add(context.getString(context.getResources().getIdentifier(associatedStringName[i], "string", context.getPackageName())));
            }
        }

        if (retList.size() == 1) {
            return retList.get(0);
        }

        // Later names but the last are joined by " & " and the last by ", ": A, B, C give "A & B,
        // C"; no names gives an empty string.
        StringBuilder retVal = new StringBuilder();
        for (int i = 0; i < retList.size(); ++i) {
            if (i == 0) {
                retVal.append(retList.get(i));
            } else if (i < retList.size() - 1) {
                retVal.append(" & ");
                retVal.append(retList.get(i));
            } else {
                retVal.append(", ");
                retVal.append(retList.get(i));
            }
        }

        return retVal.toString();
    }

    public static VersionDescriptor intersectAll(VersionDescriptor... versionDescriptors) {
        // Starting from all bits set, no descriptors or only DEFAULT ones give ALL; once the
        // running mask reaches 0 it stays 0.
        byte current = ALL;

        for (VersionDescriptor descriptor : versionDescriptors) {
            if (descriptor.version == DEFAULT) {
                continue;
            }

            current = intersectIngredient(current, descriptor.version);
        }

        return new VersionDescriptor(current);
    }

    /**
     * Folds each Warly flag into its base version, e.g. DST_WARLY (64) becomes DST (32); the
     * forbidden mask is dropped.
     */
    public VersionDescriptor toIngredientVersion() {
        byte normalizedVersion = version;

        if ((normalizedVersion & DST_WARLY) != 0) {
            normalizedVersion &= ~DST_WARLY;
            normalizedVersion |= DST;
        }

        if ((normalizedVersion & DS_SHIPWRECKED_WARLY) != 0) {
            normalizedVersion &= ~DS_SHIPWRECKED_WARLY;
            normalizedVersion |= DS_SHIPWRECKED;
        }

        return new VersionDescriptor(normalizedVersion);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (obj instanceof VersionDescriptor) {
            VersionDescriptor other = (VersionDescriptor) obj;
            // Forbidden masks are not compared.
            return version == other.version;
        }

        return false;
    }

    @Override
    public String toString() {
        // Prints the signed byte, so ALL shows as -1.
        return String.valueOf(version);
    }

    public boolean isIncludedIn(VersionDescriptor other) {
        // An empty mask is included in anything.
        return version == (version & other.version);
    }

    public VersionDescriptor minus(VersionDescriptor other) {
        return new VersionDescriptor((byte) (version & (~other.version)));
    }

    /**
     * When the AND is empty and one side is vanilla DS alone, the other side's Reign of Giants,
     * Shipwrecked and Hamlet bits are kept: DS_VANILLA with DS_REIGN_OF_GIANTS | DST gives 34 & 22
     * = 2.
     */
    private static byte intersectIngredient(byte v1, byte v2) {
        byte intersection = (byte)(v1 & v2);
        if (intersection != 0) {
            return intersection;
        }

        if (v1 == DS_VANILLA) {
            return (byte) (v2 & (DS_REIGN_OF_GIANTS | DS_SHIPWRECKED | DS_HAMLET));
        } else if (v2 == DS_VANILLA) {
            return (byte) (v1 & (DS_REIGN_OF_GIANTS | DS_SHIPWRECKED | DS_HAMLET));
        }

        return 0;
    }

    /**
     * The Warly step runs first so a DST_WARLY-only mask also gains DST and then Reign of Giants:
     * 64 becomes 98.
     */
    private static byte widenDish(byte version) {
        if ((version & DST_WARLY) != 0) {
            version |= DST;
        }
        if ((version & DST) != 0) {
            version |= DS_REIGN_OF_GIANTS;
        }
        if ((version & DS_SHIPWRECKED_WARLY) != 0) {
            version |= DS_SHIPWRECKED;
        }
        return version;
    }
}
