/*
 * Builds a fixed table of Ingredient entries and answers lookups over it. Each entry is made from
 * a raw name, a Stats of three floats, a VersionDescriptor, a Values set and, for some entries, a
 * list of other raw names. The constructor fills an array, wraps it as the backing list, then
 * walks it once in index order. On that walk it gives every entry the Context and a reference back
 * to this object, and links each base entry to the suffixed variants placed directly after it. The
 * later methods all scan that single list in order, so array order decides which entry is found
 * first and which variants get linked.
 */
package com.bribelio.crockpot101.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.bribelio.crockpot101.model.Values.Type.*;
import static com.bribelio.crockpot101.model.VersionDescriptor.*;

/**
 * Holds no state besides the one list. Each construction creates its own new Ingredient objects
 * with new, so two instances of this class hold distinct entry objects even though their names and
 * numbers are identical.
 */
public class DbIngredientsList {

    /**
     * This is the fixed-size list that Arrays.asList returns, backed by the constructor's array.
     * Calls to add or remove throw UnsupportedOperationException, while set writes through to the
     * array. Index order here is exactly the order of the array literal, and getIngredientIndex,
     * getIngredientByIndex and the linking loop all depend on it. It is assigned only in the
     * constructor.
     */
    private List<Ingredient> ingredientsList;

    /**
     * The Context is not stored in a field of this class. It is only passed to every entry through
     * setContext inside the linking loop, so each Ingredient built here has received it before the
     * constructor returns. The Context is used for nothing else here.
     */
    public DbIngredientsList(Context context) {

        // Each entry gets a raw name, then a Stats, a VersionDescriptor built from its constants,
        // and a Values built by chained setValue calls (a bare Values() sets none). A fifth
        // argument, where present, lists raw names. The n/16f forms are float divisions because of
        // the f literal: 75/16f is 4.6875, 150/16f is 9.375, 200/16f is 12.5, 400/16f is 25,
        // 1200/16f is 75, and -200/16f is -12.5. Entries built with Float.NaN compare false
        // against any number, even NaN itself. The literal 00 is octal zero, equal to 0.
        Ingredient[] ingredients = {
                new Ingredient(
                        "aloe",
                        new Stats(8,150/16f, 0),
                        new VersionDescriptor(DS_HAMLET),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "aloe_cooked",
                        new Stats(3, 12.5f, 0),
                        new VersionDescriptor(DS_HAMLET),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "asparagus", new Stats(3,200/16f, 0),
                        new VersionDescriptor(DS_HAMLET, DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "asparagus_cooked",
                        new Stats(8, 400/16f, 0),
                        new VersionDescriptor(DS_HAMLET, DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "banana",
                        new Stats(1, 12.5f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(FRUIT,1)
                ),
                new Ingredient(
                        "banana_cooked",
                        new Stats(3, 12.5f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(FRUIT,1)
                ),
                new Ingredient(
                        "barnacles",
                        new Stats(0, 200/16f,-5),
                        new VersionDescriptor(DST),
                        new Values().setValue(MEAT,0.25f).setValue(FISH,0.25f)
                ),
                new Ingredient(
                        "barnacles_cooked",
                        new Stats(1, 12.5f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(MEAT,0.25f).setValue(FISH,0.25f)
                ),
                new Ingredient(
                        "bean_bugs", new Stats(0, 150/16f,-10),
                        new VersionDescriptor(DS_HAMLET),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "bean_bugs_cooked",
                        new Stats(1, 12.5f,-5),
                        new VersionDescriptor(DS_HAMLET),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "berries",
                        new Stats(0, 150/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(FRUIT,.5f)
                ),
                new Ingredient(
                        "berries_cooked",
                        new Stats(1, 12.5f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(FRUIT,.5f)
                ),
                new Ingredient(
                        "birchnut",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DST),
                        new Values().setValue(INEDIBLE,1)
                ),
                new Ingredient(
                        "roasted_birchnut",
                        new Stats(1, 150 / 16f, 0),
                        new VersionDescriptor(DS_ROG_AND_DST, DS_HAMLET),
                        new Values()
                ),
                new Ingredient(
                        "bone_shards",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DST),
                        new Values().setValue(INEDIBLE,1)
                ),
                new Ingredient(
                        "butter",
                        new Stats(40, 400/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(DAIRY,1)
                ),
                new Ingredient(
                        "butterfly_wings",
                        new Stats(8, 150/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values()
                ),
                new Ingredient(
                        "cap_blue",
                        new Stats(20, 200/16f, -15),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "cap_blue_cooked",
                        new Stats(-3, 0.0f, 10),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "cap_green",
                        new Stats(0, 200/16f, -50),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "cap_green_cooked",
                        new Stats(-1, 0f, 15),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "cap_red",
                        new Stats(-20, 200/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "cap_red_cooked",
                        new Stats(1, 0f, -10),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "cactus_flesh",
                        new Stats(-3, 200/16f, -5),
                        new VersionDescriptor(DS_ROG_AND_DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "cactus_flesh_cooked",
                        new Stats(1, 200/16f, 15),
                        new VersionDescriptor(DS_ROG_AND_DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "cactus_flower",
                        new Stats(8, 200/16f, 5),
                        new VersionDescriptor(DS_ROG_AND_DST),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "carrot", new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "carrot_cooked",
                        new Stats(3, 200/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "coconut",
                        new Stats(1, 75/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED, DS_HAMLET),
                        new Values().setValue(FRUIT,1)
                ),
                new Ingredient(
                        "coconut_cooked",
                        new Stats(1, 150/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED, DS_HAMLET),
                        new Values().setValue(FRUIT,1)
                ),
                new Ingredient(
                        "coffee_beans",
                        new Stats(0, 150/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED, DS_HAMLET),
                        new Values().setValue(FRUIT,.5f)
                ),
                new Ingredient(
                        "coffee_beans_cooked",
                        new Stats(0, 150/16f, -5),
                        new VersionDescriptor(DS_SHIPWRECKED, DS_HAMLET),
                        new Values().setValue(FRUIT,.5f)
                ),
                new Ingredient(
                        "collected_dust",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DST),
                        new Values()
                ),
                new Ingredient(
                        "corn", new Stats(3, 400/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "corn_cooked",
                        new Stats(3, 200/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "crabbit",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DS_HAMLET),
                        new Values().setValue(FISH,.5f),
                        Collections.singletonList("fish_morsel")
                ),
                new Ingredient(
                        "dogfish", new Stats(1, 400/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f),
                        Arrays.asList("fish_raw_cooked", "meat_dried")
                ),
                new Ingredient(
                        "dorsal_fin",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(INEDIBLE,1)
                ),
                new Ingredient(
                        "doydoy_egg", new Stats(3, 400/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(EGG,1)
                ),
                new Ingredient(
                        "doydoy_egg_cooked",
                        new Stats(0, 600/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(EGG,1)
                ),
                new Ingredient(
                        "dragon_fruit",
                        new Stats(3, 150/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(FRUIT,1)
                ),
                new Ingredient(
                        "dragon_fruit_cooked",
                        new Stats(20, 200/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(FRUIT,1)
                ),
                new Ingredient(
                        "drumstick",
                        new Stats(0, 200/16f, -10),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,.5f),
                        Collections.singletonList("morsel_dried")
                ),
                new Ingredient(
                        "drumstick_cooked",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "durian",
                        new Stats(-3, 400/16f, -5),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(FRUIT,1).setValue(MONSTER,1)
                ),
                new Ingredient(
                        "durian_cooked",
                        new Stats(0, 400/16f, -5),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(FRUIT,1).setValue(MONSTER,1)
                ),
                new Ingredient(
                        "eel",
                        new Stats(3, 150/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f),
                        Collections.singletonList("morsel_dried")
                ),
                new Ingredient(
                        "eel_cooked",
                        new Stats(8, 200/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "egg", new Stats(0, 150/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(EGG,1)
                ),
                new Ingredient(
                        "egg_cooked", new Stats(0, 200/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(EGG,1)
                ),
                new Ingredient(
                        "eggplant",
                        new Stats(8, 400/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "eggplant_cooked",
                        new Stats(20, 400/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "electric_milk",
                        new Stats(3, 200/16f, 10),
                        new VersionDescriptor(DS_ROG_AND_DST),
                        new Values().setValue(DAIRY,1)
                ),
                new Ingredient(
                        "forget_me_lot",
                        new Stats(0, 0, 1),
                        new VersionDescriptor(DST),
                        new Values()
                ),
                new Ingredient(
                        "fig",
                        new Stats(0, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FRUIT,.5f)
                ),
                new Ingredient(
                        "fig_cooked",
                        new Stats(1, 300/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FRUIT,.5f)
                ),
                new Ingredient(
                        "fish",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_VANILLA),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f),
                        Collections.singletonList("morsel_dried")
                ),
                new Ingredient(
                        "fish_cooked",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DEFAULT).setForbiddenVersion(DST),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "fish_hamlet",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_HAMLET),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "fish_hamlet_cooked",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_HAMLET),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "freshwater_fish",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,.5f).setValue(MEAT,.5f),
                        Collections.singletonList("fish_morsel")
                ),
                new Ingredient(
                        "runty_guppy",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,.5f).setValue(MEAT,.5f),
                        Collections.singletonList("fish_morsel")
                ),
                new Ingredient(
                        "needlenosed_squirt",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,.5f).setValue(MEAT,.5f),
                        Collections.singletonList("fish_morsel")
                ),
                new Ingredient(
                        "bitty_baitfish",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,.5f).setValue(MEAT,.5f),
                        Collections.singletonList("fish_morsel")
                ),
                new Ingredient(
                        "smolt_fry",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,.5f).setValue(MEAT,.5f),
                        Collections.singletonList("fish_morsel")
                ),
                new Ingredient(
                        "scorching_sunfish",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,.5f).setValue(MEAT,.5f),
                        Collections.singletonList("fish_morsel")
                ),
                new Ingredient(
                        "spittlefish",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,.5f).setValue(MEAT,.5f),
                        Collections.singletonList("fish_morsel")
                ),
                new Ingredient(
                        "fish_morsel",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED, DS_HAMLET, DST),
                        new Values().setValue(FISH,.5f)
                ),
                new Ingredient(
                        "fish_morsel_cooked",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED, DS_HAMLET, DST),
                        new Values().setValue(FISH,.5f)
                ),
                new Ingredient(
                        "mudfish",
                        new Stats(8, 400/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,1).setValue(MEAT,1),
                        Collections.singletonList("fish_raw_dst")
                ),
                new Ingredient(
                        "deep_bass",
                        new Stats(8, 400/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,1).setValue(MEAT,1),
                        Collections.singletonList("fish_raw_dst")
                ),
                new Ingredient(
                        "dandy_lionfish",
                        new Stats(8, 400/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,1).setValue(MEAT,1),
                        Collections.singletonList("fish_raw_dst")
                ),
                new Ingredient(
                        "black_catfish",
                        new Stats(8, 400/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,1).setValue(MEAT,1),
                        Collections.singletonList("fish_raw_dst")
                ),
                new Ingredient(
                        "dappled_koi",
                        new Stats(8, 400/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,1).setValue(MEAT,1),
                        Collections.singletonList("fish_raw_dst")
                ),
                new Ingredient(
                        "golden_koi",
                        new Stats(8, 400/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,1).setValue(MEAT,1),
                        Collections.singletonList("fish_raw_dst")
                ),
                new Ingredient(
                        "sweetish_fish",
                        new Stats(8, 400/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,1).setValue(MEAT,1),
                        Collections.singletonList("fish_raw_dst")
                ),
                new Ingredient(
                        "ice_bream",
                        new Stats(8, 400/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH, 1).setValue(MEAT,1).setValue(ICE,1),
                        Collections.singletonList("fish_raw_dst")
                ),
                new Ingredient(
                        "fish_raw",
                        new Stats(1, 400/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "fish_raw_cooked",
                        new Stats(20, 400/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "fish_raw_dst",
                        new Stats(8, 400/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,1).setValue(MEAT,1)
                ),
                new Ingredient(
                        "fish_raw_dst_cooked",
                        new Stats(8, 400/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,1).setValue(MEAT,1)
                ),
                new Ingredient(
                        "corn_cod",
                        new Stats(3, 400/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1),
                        Collections.singletonList("corn")
                ),
                new Ingredient(
                        "popperfish",
                        new Stats(3, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1),
                        Collections.singletonList("corn_cooked")
                ),
                new Ingredient(
                        "fallounder",
                        new Stats(0, 200/16f, -10),
                        new VersionDescriptor(DST),
                        new Values().setValue(MEAT,.5f).setValue(FISH,.5f),
                        Collections.singletonList("leafy_meat")
                ),
                new Ingredient(
                        "bloomfin_tuna",
                        new Stats(0, 200/16f, -10),
                        new VersionDescriptor(DST),
                        new Values().setValue(MEAT,.5f).setValue(FISH,.5f),
                        Collections.singletonList("leafy_meat")
                ),
                new Ingredient(
                        "foliage",
                        new Stats(1, 0, 0),
                        new VersionDescriptor(DS_HAMLET),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "frog_legs",
                        new Stats(0, 200/16f, -10),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,.5f),
                        Collections.singletonList("morsel_dried")
                ),
                new Ingredient(
                        "frog_legs_cooked",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "garlic",
                        new Stats(0, 150/16f, -10),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "garlic_cooked",
                        new Stats(1, 150/16f, -5),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "glow_berry",
                        new Stats(11, 400/16f, -10),
                        new VersionDescriptor(DST),
                        new Values().setValue(FRUIT,1)
                ),
                new Ingredient(
                        "glow_berry_lesser",
                        new Stats(3, 200/16f, -10),
                        new VersionDescriptor(DST),
                        new Values().setValue(FRUIT,.5f)
                ),
                new Ingredient(
                        "gummy_slug",
                        new Stats(0, 150/16f, -10),
                        new VersionDescriptor(DS_HAMLET),
                        new Values()
                ),
                new Ingredient(
                        "gummy_slug_cooked",
                        new Stats(1, 200/16f, -5),
                        new VersionDescriptor(DS_HAMLET),
                        new Values()
                ),
                new Ingredient(
                        "honey",
                        new Stats(3, 150/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(SWEETENER,1)
                ),
                new Ingredient(
                        "honeycomb",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(SWEETENER,1)
                ),
                new Ingredient(
                        "ice",
                        new Stats(0.5f, 2.3f, 0),
                        new VersionDescriptor(DS_REIGN_OF_GIANTS, DS_SHIPWRECKED, DS_HAMLET, DST),
                        new Values().setValue(ICE,1)
                ),
                new Ingredient(
                        "jellyfish",
                        new Stats(Float.NaN,  Float.NaN, Float.NaN),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MONSTER,1)
                ),
                new Ingredient(
                        "jellyfish_cooked",
                        new Stats(10, 300/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MONSTER,1)
                ),
                new Ingredient
                (
                        "jellyfish_dead",
                        new Stats(10, 10, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MONSTER,1)
                ),
                new Ingredient
                (
                        "jellyfish_dried",
                        new Stats(10, 300/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MONSTER,1)
                ),
                new Ingredient(
                        "juicy_berries",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FRUIT,.5f)
                ),
                new Ingredient(
                        "juicy_berries_cooked",
                        new Stats(3, 300/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(FRUIT,.5f)
                ),
                new Ingredient(
                        "kelp_fronds",
                        new Stats(-1, 150/16f, -10),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "kelp_fronds_cooked",
                        new Stats(0, 150/16f, -5),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "kelp_fronds_dried",
                        new Stats(1, 150/16f, 10),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "koalefant_trunk",
                        new Stats(30, 600/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(MEAT,1)
                ),
                new Ingredient(
                        "koalefant_trunk_cooked",
                        new Stats(40, 1200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(MEAT,1)
                ),
                new Ingredient(
                        "leafy_meat",
                        new Stats(0, 200/16f, -10),
                        new VersionDescriptor(DST),
                        new Values().setValue(MEAT,1)
                ),
                new Ingredient(
                        "leafy_meat_cooked",
                        new Stats(1, 300/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(MEAT,1)
                ),
                new Ingredient(
                        "lichen",
                        new Stats(3, 200/16f, -5),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "limpets",
                        new Stats(0, 200/16f, -10),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,.5f)
                ),
                new Ingredient(
                        "limpets_cooked",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,.5f)
                ),
                new Ingredient(
                        "mandrake",
                        new Stats(60, 1200/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "mandrake_cooked",
                        new Stats(100, 2400/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "meat",
                        new Stats(1, 400/16f, -10),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,1)
                ),
                new Ingredient(
                        "meat_cooked",
                        new Stats(3, 400/16f, 00),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,1)
                ),
                new Ingredient(
                        "meat_dried",
                        new Stats(20, 400/16f, 15),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,1)
                ),
                new Ingredient(
                        "milky_whites",
                        new Stats(8, 200/16f, -20),
                        new VersionDescriptor(DST),
                        new Values().setValue(DAIRY,1)
                ),
                new Ingredient(
                        "monster_meat",
                        new Stats(-20, 300/16f, -15),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,1).setValue(MONSTER,1)
                ),
                new Ingredient(
                        "monster_meat_cooked",
                        new Stats(-3, 300/16f, -10),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,1).setValue(MONSTER,1)
                ),
                new Ingredient(
                        "monster_meat_dried",
                        new Stats(-3, 300/16f, -5),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,1).setValue(MONSTER,1)
                ),
                new Ingredient(
                        "moon_shroom",
                        new Stats(0, 200/16f, 10),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "moon_shroom_cooked",
                        new Stats(0, -200/16f, -10),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "moleworm",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DS_ROG_AND_DST),
                        new Values().setValue(MEAT,.5f),
                        Collections.singletonList("morsel")
                ),
                new Ingredient(
                        "moon_moth_wings",
                        new Stats(8, 150/16f, 15),
                        new VersionDescriptor(DST),
                        new Values()
                ),
                new Ingredient(
                        "morsel",
                        new Stats(0, 200/16f, -10),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "morsel_cooked",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "morsel_dried",
                        new Stats(8, 200/16f, 10),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "mussel",
                        new Stats(0, 200/16f, -15),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,.5f)
                ),
                new Ingredient(
                        "mussel_cooked",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,.5f)
                ),
                new Ingredient(
                        "naked_nostrils",
                        new Stats(3, 200/16f, -10),
                        new VersionDescriptor(DST),
                        new Values().setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "naked_nostrils_cooked",
                        new Stats(8, 18.5f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "neon_quattro",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1)
                ),
                new Ingredient(
                        "neon_quattro_cooked",
                        new Stats(3, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1)
                ),
                new Ingredient(
                        "nettle",
                        new Stats(10, 10, 0),
                        new VersionDescriptor(DS_HAMLET),
                        new Values().setValue(VEGETABLE,.5f)
                ),
                new Ingredient(
                        "nightmare_fuel",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DST),
                        new Values().setValue(INEDIBLE,1)
                ),
                new Ingredient(
                        "onion",
                        new Stats(0 , 150/16f, -10),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "onion_cooked",
                        new Stats(1, 150/16f, -5),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "pepper",
                        new Stats(-20, 150/16f, -15),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "pepper_cooked",
                        new Stats(-3, 150/16f, -10),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "pierrot_fish",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1)
                ),
                new Ingredient(
                        "pierrot_fish_cooked",
                        new Stats(3, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1)
                ),
                new Ingredient(
                        "piko_orange",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DS_HAMLET),
                        new Values(),
                        Collections.singletonList("morsel")
                ),
                new Ingredient(
                        "pomegranate",
                        new Stats(3, 150/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(FRUIT,1)
                ),
                new Ingredient(
                        "pomegranate_cooked",
                        new Stats(20,200/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(FRUIT,1)
                ),
                new Ingredient(
                        "potato",
                        new Stats(-3, 200/16f, -5),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "potato_cooked",
                        new Stats(20, 400/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "pumpkin",
                        new Stats(3, 600/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "pumpkin_cooked",
                        new Stats(8, 600/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "purple_grouper",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "purple_grouper_cooked",
                        new Stats(3, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "radish",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_HAMLET),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "radish_cooked",
                        new Stats(3, 200/16f, 0),
                        new VersionDescriptor(DS_HAMLET),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "roe",
                        new Stats(1, 75/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "roe_cooked",
                        new Stats(0, 75/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "royal_jelly",
                        new Stats(40, 200/16f, 15),
                        new VersionDescriptor(DST),
                        new Values().setValue(SWEETENER,3)
                ),
                new Ingredient(
                        "seaweed",
                        new Stats(1, 150/16f, -10),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "seaweed_cooked",
                        new Stats(3, 150/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "seaweed_dried",
                        new Stats(3, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "shark_fin",
                        new Stats(20, 400/16f, -15),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "snake_bone",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DS_HAMLET),
                        new Values()
                ),
                new Ingredient(
                        "stone_fruit",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "stone_fruit_cooked",
                        new Stats(3, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "sweet_potato",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED, DS_HAMLET),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "sweet_potato_cooked",
                        new Stats(3, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED, DS_HAMLET),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "tallbird_egg",
                        new Stats(3, 400/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(EGG,4)
                ),
                new Ingredient(
                        "tallbird_egg_cooked",
                        new Stats(0, 600/16f, 0),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(EGG,4)
                ),
                new Ingredient(
                        "toma_root",
                        new Stats(3, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "toma_root_cooked",
                        new Stats(20, 200/16f, 0),
                        new VersionDescriptor(DST),
                        new Values().setValue(VEGETABLE,1)
                ),
                new Ingredient(
                        "tropical_fish",
                        new Stats(1, 200/16f, 0),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,1).setValue(MEAT,.5f)
                ),
                new Ingredient(
                        "twigs",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DEFAULT),
                        new Values().setValue(INEDIBLE,1)
                ),
                new Ingredient(
                        "volt_goat_horn",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DST),
                        new Values().setValue(INEDIBLE,1)
                ),
                new Ingredient(
                        "watermelon",
                        new Stats(3, 200/16f, 5),
                        new VersionDescriptor(DS_REIGN_OF_GIANTS, DS_SHIPWRECKED, DS_HAMLET, DST),
                        new Values().setValue(FRUIT,1)
                ),
                new Ingredient(
                        "watermelon_cooked",
                        new Stats(1, 200/16f, 7.5f),
                        new VersionDescriptor(DS_REIGN_OF_GIANTS, DS_SHIPWRECKED, DS_HAMLET, DST),
                        new Values().setValue(FRUIT,1)
                ),
                new Ingredient(
                        "weevole_carapace",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DS_HAMLET),
                        new Values().setValue(INEDIBLE,1)
                ),
                new Ingredient(
                        "wobster",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DS_SHIPWRECKED),
                        new Values().setValue(FISH,2)
                ),
                new Ingredient(
                        "wobster_dst",
                        new Stats(Float.NaN, Float.NaN, Float.NaN),
                        new VersionDescriptor(DST),
                        new Values().setValue(FISH,1).setValue(MEAT,1)
                )
        };

        // Arrays.asList wraps the array without copying it, so the list keeps the literal's order.
        // The loop below links a variant only if it sits directly after its base, as "meat" is
        // followed by "meat_cooked" and then "meat_dried". Moving a variant away from its base in
        // the literal, or putting an unrelated entry between them, unlinks it.
        this.ingredientsList = Arrays.asList(ingredients);

        // Link each ingredient to the cooked/dried/dead variants that directly follow it in the list
        for (int i = 0; i < ingredientsList.size(); i++)
        {
            // Entries are visited in ascending index order. Because of this, a base is always
            // handled before the variants that follow it, and it has already offered them its
            // relatives list by the time the loop reaches them.
            Ingredient ingredient = ingredientsList.get(i);
            // Every entry receives the same Context object that was passed to the constructor,
            // once each.
            ingredient.setContext(context);
            // This hands each entry a back-reference while the constructor is still running. At
            // this moment, entries with a higher index have not yet received their Context or a
            // relatives list from this loop.
            ingredient.setDbIngredientList(this);
            // The raw name is the only key used for suffix matching here, and it is the same key
            // that getIngredientByRawName compares.
            String rawName = ingredient.getRawName();
            // A fresh list is made for every entry. It stays empty for variants and for any entry
            // with no suffixed follower. For "jellyfish" it becomes [jellyfish_cooked,
            // jellyfish_dead, jellyfish_dried], because all three suffixes appear in a row.
            List<Ingredient> relatives = new ArrayList<>();
            // The scan stops at the first following entry that is not a suffixed variant, so only
            // a contiguous run counts. For example, "fish_raw" collects "fish_raw_cooked" and then
            // stops at "fish_raw_dst", since "_dst" is not a suffix. "birchnut" collects nothing,
            // because "roasted_birchnut" adds a prefix rather than a suffix. "glow_berry" also
            // collects nothing, because it is followed by "glow_berry_lesser". For the last entry,
            // j starts at size() and the loop body never runs.
            for (int j = i + 1; j < ingredientsList.size() && isRelativeTo(rawName, ingredientsList.get(j).getRawName()); j++)
            {
                // Variants are added in table order, so the list mirrors their order in the array,
                // for example [kelp_fronds_cooked, kelp_fronds_dried].
                relatives.add(ingredientsList.get(j));
            }
            for (Ingredient relative : relatives)
            {
                // An entry that already reports a relatives list keeps it. This pass only fills
                // entries that report none, so a list handed out earlier is never replaced here.
                if (relative.getRelativeIngredients() == null)
                {
                    // Each variant in the run is handed the same list object, and that list also
                    // contains the variant itself. For "meat", [meat_cooked, meat_dried] is passed
                    // to both variants and, just below, to "meat" as well if it reports none.
                    relative.setRelativesIngredients(relatives);
                }
            }
            // A variant keeps the list its base gave it. Any other entry is given the list
            // collected for its own followers, even when the list is empty.
            if (ingredient.getRelativeIngredients() == null)
            {
                // For a base such as "meat", this passes the very list object its variants were
                // just given, so the base and its variants share one list instance.
                ingredient.setRelativesIngredients(relatives);
            }
            // Called for every entry. For a base, the list holds only its own contiguous variants.
            // For a variant or a standalone entry, the list is empty, so "meat_cooked" and
            // "butter" each pass an empty list here.
            ingredient.addCanTurnIntoBestIngredients(relatives);
        }
    }

    /**
     * Returns true only when foundRawName is exactly rawName followed by one of the three
     * suffixes. The comparison is case-sensitive and matches whole strings only. For example,
     * ("kelp_fronds", "kelp_fronds_dried") is true on the second suffix, while ("fish_raw",
     * "fish_raw_dst_cooked") is false because "_dst" sits in between. A null rawName is
     * concatenated as the text "null", and a null foundRawName makes equals return false, so
     * neither case throws.
     */
    private boolean isRelativeTo(String rawName, String foundRawName)
    {
        // These suffixes define what counts as a variant. Adding a suffix here changes linking for
        // every entry that has a neighbour ending with it.
        String[] modifiers = {"_cooked", "_dried", "_dead"};
        // The order of the suffixes cannot change the result, because different suffixes appended
        // to the same rawName produce different strings, so at most one can equal foundRawName.
        for (String modifier : Arrays.asList(modifiers)) {
            // A candidate string is built for each suffix and compared whole. "meat" plus "_dried"
            // gives "meat_dried", which equals the entry that follows "meat_cooked".
            if ((rawName + modifier).equals(foundRawName)) {
                // Returns on the first suffix that matches; the remaining suffixes are not
                // checked.
                return true;
            }
        }
        // Reached when no suffix matches. This is what ends the scan in the constructor at the
        // first non-variant neighbour.
        return false;
    }

    /**
     * Scans the list from index 0 and returns the first entry whose raw name equals the argument,
     * or null when none does, so callers must check for null. Each raw name given as a fifth
     * constructor argument, such as fish_morsel, morsel_dried, fish_raw_dst, leafy_meat, morsel,
     * corn and corn_cooked, matches an entry in this table, so this method can resolve it.
     */
    public Ingredient getIngredientByRawName(String rawName){
        // The cost is linear in the table size, and no index by name is kept.
        for (int i = 0; i < ingredientsList.size(); i++) {
            // The stored raw name is the receiver of equals, so a null argument makes the
            // comparison false rather than throwing.
            if (ingredientsList.get(i).getRawName().equals(rawName)){
                // When several entries share a raw name, the one with the lowest index wins.
                return ingredientsList.get(i);
            }
        }
        // Null means no entry has this raw name. It does not mean the name is filtered out by
        // version; that check lives in getFilteredList.
        return null;
    }

    /**
     * Returns the backing list itself, not a copy. Callers see table order and cannot add or
     * remove entries. A set call on the returned list replaces that entry for every user of this
     * object, including getIngredientByRawName and the index methods.
     */
    public List<Ingredient> getList(){
        // The same list object is returned on every call.
        return ingredientsList;
    }

    /**
     * Keeps each entry whose own VersionDescriptor.match accepts the given descriptor, in table
     * order. The call runs on the entry's descriptor with the filter as the argument, so the
     * direction of the test is decided by match.
     */
    public List<Ingredient> getFilteredList(VersionDescriptor filterVersionDescriptor){

        // This is a new ArrayList, separate from the backing list, so callers may add to it or
        // sort it without affecting this object. The Ingredient objects in it are the same
        // instances as in the table.
        List<Ingredient> filteredList = new ArrayList<>();

        // Goes through the entire table each call; nothing is cached between calls with the same
        // filter.
        for (Ingredient ingredient : ingredientsList)
        {
            // Every entry is tested, including those whose Stats hold NaN. This filter looks only
            // at the version, not at Values or Stats.
            if (ingredient.getVersionDescriptor().match(filterVersionDescriptor))
            {
                // Order is preserved, so a base and its variants that both match stay adjacent, as
                // they are in the table.
                filteredList.add(ingredient);
            }
        }
        // This can be empty when no entry matches, but it is never null.
        return filteredList;
    }

    /**
     * Collects entries whose amount of the given Values type is strictly greater than zero, in
     * table order. Entries of every version are included, because VersionDescriptor is not
     * consulted. For FISH, this picks up entries built with setValue(FISH, 2) like "wobster",
     * setValue(FISH, .5f) like "fish_morsel", and setValue(FISH, 0.25f) like "barnacles".
     */
    public List<Ingredient> getAllIngredientsByValue(Values.Type valueType)
    {
        // This is a new list owned by the caller, filled with the table's own Ingredient
        // instances.
        List<Ingredient> ingredientsWithValue = new ArrayList<>();
        // Scans the whole table once per call.
        for (Ingredient ingredient : ingredientsList)
        {
            // The test is strict: an amount of exactly 0 is excluded, and NaN compares false with
            // > and is also excluded. A negative amount is excluded too.
            if (ingredient.getValue(valueType) > 0)
            {
                // Added in table order, so a raw entry comes before its cooked or dried variant
                // when both qualify, for example "meat" before "meat_cooked" and "meat_dried" for
                // MEAT.
                ingredientsWithValue.add(ingredient);
            }
        }
        // This is empty, never null, when no entry has a positive amount for the type.
        return ingredientsWithValue;
    }

    /**
     * Returns the index of the first entry that equals the argument, using Ingredient.equals. When
     * nothing matches, it returns size(), which is one past the last valid index, instead of a
     * negative value. Passing that result to getIngredientByIndex makes List.get throw
     * IndexOutOfBoundsException, so callers should compare the result with getList().size() before
     * using it.
     */
    public int getIngredientIndex(Ingredient ingredient){
        // This is a linear scan, and the first match in index order wins.
        for (int i = 0; i < ingredientsList.size(); i++) {
            // The stored entry is the receiver of equals, so a null argument is compared through
            // equals instead of throwing here. Under the equals contract that comparison is false,
            // so null ends up at size().
            if (ingredientsList.get(i).equals(ingredient)){
                // Returns a position that is valid for getIngredientByIndex and for the list
                // returned by getList.
                return i;
            }
        }
        // The miss value depends on the table size. With N entries it is N, which stays above
        // every real index.
        return ingredientsList.size();
    }

    /**
     * Gives direct positional access into the backing list. Valid indices run from 0 to size()
     * minus 1, and List.get throws IndexOutOfBoundsException outside that range, including for the
     * size() value that getIngredientIndex returns on a miss.
     */
    public Ingredient getIngredientByIndex(int index){
        // No bounds check is done here; the range check is left to List.get.
        return ingredientsList.get(index);
    }

}
