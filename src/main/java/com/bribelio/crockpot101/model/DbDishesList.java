/*
 * Builds a fixed table of 99 Dish records in code and answers lookups and filtered, sorted views
 * over it. The constructor fills an array slot by slot and wraps it with Arrays.asList into
 * dishesList. It then gives every dish its recipe examples, built from the supplied
 * DbIngredientsList, and the Android Context. Each list query first keeps the dishes whose
 * VersionDescriptor matches the caller's descriptor, in array order, then may copy and sort that
 * list by priority, by spoilage time or by one Stats value, with NaN ranked lowest. Index lookups
 * use the full, unfiltered array order, so slot positions matter to callers.
 */
package com.bribelio.crockpot101.model;

import android.content.Context;

import com.bribelio.crockpot101.model.Recipe.CoffeeRequirement;
import com.bribelio.crockpot101.model.Recipe.ForbiddenIngredient;
import com.bribelio.crockpot101.model.Recipe.ForbiddenValues;
import com.bribelio.crockpot101.model.Recipe.IngredientRequirement;
import com.bribelio.crockpot101.model.Recipe.OrRequirement;
import com.bribelio.crockpot101.model.Recipe.RecipeDescriptor;
import com.bribelio.crockpot101.model.Recipe.RecipeRequirement;
import com.bribelio.crockpot101.model.Recipe.ValueRequirement;
import com.bribelio.crockpot101.model.Recipe.VersionSpecificRequirement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.bribelio.crockpot101.model.VersionDescriptor.*;

public class DbDishesList {

    /**
     * Fixed-size view over the constructor's array, as returned by Arrays.asList: set works, but
     * add and remove throw UnsupportedOperationException. Positions in it equal the dishes[N]
     * slots below, so getDishIndex and getDishByIndex agree with those numbers. Every query method
     * copies from it rather than reordering it in place.
     */
    private final List<Dish> dishesList;

    /**
     * Neither argument is stored in a field. The ingredient list is used only in the final loop,
     * where each dish receives it through buildRecipeExamples, and the Context is only handed on
     * to each dish through setContext.
     */
    public DbDishesList(Context context, DbIngredientsList ingredientsList) {
        // The length must equal the number of filled slots. Slots 0 to 98 are each assigned below.
        // A longer array would leave null entries, which Arrays.asList keeps, and the final loop
        // would then throw NullPointerException on dish.buildRecipeExamples. Inserting a dish in
        // its alphabetical place means raising this length and renumbering every later slot.
        Dish[] dishes = new Dish[99];

        // Slot 0, so it is the first dish in ALPHABETICAL output whenever it passes the version
        // filter. Its Stats are all Float.NaN. floatCompareWithNaN ranks NaN below every number
        // and orderListBy negates the result, so in any stat ordering it falls behind every dish
        // with a numeric value. Its second trailing integer is Integer.MAX_VALUE, a value also
        // used by jellybeans and milkmade_hat.
        dishes[0] = new Dish(
                "amberosia",
                new Stats(Float.NaN, Float.NaN, Float.NaN),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("collected_dust", 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"collected_dust", "twigs", "twigs", "twigs"}
                }),
                100,
                Integer.MAX_VALUE,
                40
        );

        // The single example row holds asparagus twice, the same number passed to its
        // IngredientRequirement, with two ice in the remaining slots.
        dishes[1] = new Dish(
                "asparagazpacho",
                new Stats(3, 25, 10),
                new VersionDescriptor(DST_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("asparagus", 2),
                        new ValueRequirement(Values.Type.ICE, 2)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"asparagus", "asparagus", "ice", "ice"}
                }),
                30,
                15,
                10
        );

        // VersionSpecificRequirement appears in two forms here. The three-argument form holds a
        // requirement, a VersionDescriptor and an alternative requirement: VEGETABLE 2.5 against
        // 1.5. The two-argument forms have no alternative. Which side applies is decided inside
        // VersionSpecificRequirement, not in this table. Two example rows contain twigs, which the
        // last entry forbids together with VersionDescriptor DST.
        dishes[2] = new Dish(
                "asparagus_soup",
                new Stats(20, 18.75f, 5),
                new VersionDescriptor(DS_HAMLET, DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("asparagus"),
                        new VersionSpecificRequirement(
                                new ValueRequirement(Values.Type.VEGETABLE, 2.5f),
                                new VersionDescriptor(DST),
                                new ValueRequirement(Values.Type.VEGETABLE, 1.5f)
                        ),
                        new VersionSpecificRequirement(
                                new ForbiddenValues(new Values.Type[] {Values.Type.MEAT}),
                                new VersionDescriptor(DST)
                        ),
                        new VersionSpecificRequirement(
                                new ForbiddenIngredient("twigs"),
                                new VersionDescriptor(DST)
                        )
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"asparagus", "asparagus", "asparagus", "asparagus"},
                        {"asparagus", "asparagus", "twigs", "twigs"},
                        {"asparagus", "radish", "twigs", "twigs"},
                        {"asparagus", "asparagus", "radish", "radish"}
                }),
                10,
                15,
                10
        );

        // The three rows each pair two identical egg names (egg twice, or doydoy_egg twice) with
        // two other items, and none holds a vegetable name. The ForbiddenValues entry lists
        // VEGETABLE and INEDIBLE together in one array.
        dishes[3] = new Dish(
                "bacon_and_eggs",
                new Stats(20, 75, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.MEAT, 1.25f),
                        new ValueRequirement(Values.Type.EGG, 2),
                        new ForbiddenValues(new Values.Type[] {Values.Type.VEGETABLE, Values.Type.INEDIBLE})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"monster_meat", "morsel", "egg", "egg"},
                        {"monster_meat", "meat", "egg", "egg"},
                        {"monster_meat", "fish", "doydoy_egg", "doydoy_egg"}
                }),
                10,
                20,
                40
        );

        // banana_pop, jelly_o_pop and melonsicle share one shape: a named main item, an ICE
        // ValueRequirement of 1 and a twigs IngredientRequirement. Every example row of all three
        // opens with those three items, so only the fourth slot varies. ICE is written 1.0f here
        // and 1 in the other two, which passes the same float.
        dishes[4] = new Dish(
                "banana_pop",
                new Stats(20, 12.5f, 33),
                new VersionDescriptor(DS_SHIPWRECKED, DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("banana"),
                        new ValueRequirement(Values.Type.ICE, 1.0f),
                        new IngredientRequirement("twigs"),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT, Values.Type.FISH})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"banana", "ice", "twigs", "twigs"},
                        {"banana", "ice", "twigs", "berries"},
                        {"banana", "ice", "twigs", "ice"},
                        {"banana", "ice", "twigs", "egg"}
                }),
                20,
                3,
                10
        );

        // Every row begins with two banana, the count given to its IngredientRequirement. Its
        // ForbiddenValues array lists MEAT, FISH and MONSTER, one type more than banana_pop and
        // frozen_banana_daiquiri, which list only MEAT and FISH.
        dishes[5] = new Dish(
                "banana_shake",
                new Stats(8, 25, 33),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("banana", 2),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT, Values.Type.FISH, Values.Type.MONSTER})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"banana", "banana", "twigs", "twigs"},
                        {"banana", "banana", "berries", "berries"}
                }),
                1,
                15,
                10
        );

        // All three rows open with barnacles twice, matching the 2 on its IngredientRequirement,
        // and vary only the pair that follows. The last row mixes corn and pumpkin instead of
        // repeating one name.
        dishes[6] = new Dish(
                "barnacle_linguine",
                new Stats(10, 75, 20),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("barnacles", 2),
                        new ValueRequirement(Values.Type.VEGETABLE, 2)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"barnacles", "barnacles", "carrot", "carrot"},
                        {"barnacles", "barnacles", "stone_fruit", "stone_fruit"},
                        {"barnacles", "barnacles", "corn", "pumpkin"}
                }),
                25,
                6,
                40
        );

        // Three requirements and three rows that share barnacles, kelp_fronds and egg. Only the
        // fourth slot differs: twigs, a second egg or a second kelp_fronds.
        dishes[7] = new Dish(
                "barnacle_nigiri",
                new Stats(40, 37.5f, 5),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("barnacles"),
                        new IngredientRequirement("kelp_fronds"),
                        new ValueRequirement(Values.Type.EGG, 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"barnacles", "kelp_fronds", "egg", "twigs"},
                        {"barnacles", "kelp_fronds", "egg", "egg"},
                        {"barnacles", "kelp_fronds", "egg", "kelp_fronds"}
                }),
                40,
                6,
                40
        );

        // Each row holds a single barnacles and then a different mix of other items, including
        // cap_red, carrot, cap_blue and roasted_birchnut.
        dishes[8] = new Dish(
                "barnacle_pita",
                new Stats(20, 37.5f, 5),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("barnacles"),
                        new ValueRequirement(Values.Type.VEGETABLE, 0.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"barnacles", "cap_red", "twigs", "twigs"},
                        {"barnacles", "carrot", "ice", "ice"},
                        {"barnacles", "cap_blue", "berries", "roasted_birchnut"}
                }),
                25,
                15,
                40
        );

        // The second dish with NaN stats, so stat orderings also place it after every numeric
        // dish. It uses the four-argument IngredientRequirement form, ("birchnut", true, 1, 1),
        // which otherwise appears only inside california_roll. Both rows hold exactly one
        // birchnut, one forget_me_lot and at least one twigs. Its first trailing integer, -4, is
        // negative.
        dishes[9] = new Dish(
                "beefalo_treats",
                new Stats(Float.NaN, Float.NaN, Float.NaN),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("birchnut", true, 1, 1),
                        new IngredientRequirement("twigs", 1),
                        new IngredientRequirement("forget_me_lot", 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"twigs", "twigs", "forget_me_lot", "birchnut"},
                        {"twigs", "forget_me_lot", "birchnut", "ice"}
                }),
                -4,
                10,
                40
        );

        // After the one leafy_meat, the rows fill the other three slots with three carrot, three
        // cactus_flesh, or pumpkin with two corn. leafy_meat also anchors jelly_salad,
        // leafy_meatloaf and veggie_burger.
        dishes[10] = new Dish(
                "beefy_greens",
                new Stats(40, 75, 5),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("leafy_meat", 1),
                        new ValueRequirement(Values.Type.VEGETABLE, 3)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"leafy_meat", "carrot", "carrot", "carrot"},
                        {"leafy_meat", "cactus_flesh", "cactus_flesh", "cactus_flesh"},
                        {"leafy_meat", "pumpkin", "corn", "corn"}
                }),
                25,
                6,
                40
        );

        // Carries only the DS_SHIPWRECKED descriptor. The single row has limpets three times, the
        // number passed with that requirement, which leaves one slot for ice.
        dishes[11] = new Dish(
                "bisque",
                new Stats(60, 18.75f, 5),
                new VersionDescriptor(DS_SHIPWRECKED),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("limpets", 3),
                        new ValueRequirement(Values.Type.ICE, 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"limpets", "limpets", "limpets", "ice"}
                }),
                30,
                10,
                20
        );

        // Uses the three-argument ValueRequirement with INEDIBLE, 0 and 2, the same numbers
        // fancy_spiralled_tubers passes. The row has exactly the two bone_shards and one onion
        // named above, plus ice.
        dishes[12] = new Dish(
                "bone_bouillon",
                new Stats(32, 150, 5),
                new VersionDescriptor(DST_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("bone_shards", 2),
                        new IngredientRequirement("onion"),
                        new ValueRequirement(Values.Type.INEDIBLE, 0, 2)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"bone_shards", "bone_shards", "onion", "ice"}
                }),
                30,
                10,
                40
        );

        // DAIRY and MEAT are excluded through two separate ForbiddenValues entries rather than one
        // array, so each is its own RecipeRequirement in the list. The last row puts three cap_red
        // beside the egg.
        dishes[13] = new Dish(
                "breakfast_skillet",
                new Stats(20, 37.5f, 5),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.EGG, 1),
                        new ValueRequirement(Values.Type.VEGETABLE, 1),
                        new ForbiddenValues(new Values.Type[] {Values.Type.DAIRY}),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"egg", "carrot", "twigs", "twigs"},
                        {"egg", "carrot", "berries", "berries"},
                        {"egg", "cap_red", "cap_red", "cap_red"}
                }),
                1,
                20,
                20
        );

        // MEAT is given as 0.5f and 0.5f in the three-argument ValueRequirement form, the only
        // place that form gets two equal fractional numbers. Each row holds one morsel or
        // frog_legs next to two or three ice.
        dishes[14] = new Dish(
                "bunny_stew",
                new Stats(20, 37.5f, 5),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.MEAT, 0.5f, 0.5f),
                        new ValueRequirement(Values.Type.ICE, 2),
                        new ForbiddenValues(new Values.Type[] {Values.Type.INEDIBLE})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"morsel", "ice", "ice", "ice"},
                        {"morsel", "ice", "ice", "berries"},
                        {"frog_legs", "ice", "ice", "cap_red"}
                }),
                1,
                10,
                10
        );

        // The OrRequirement accepts either wing name. Three rows use butterfly_wings and the
        // fourth uses moon_moth_wings, so both branches have an example. No row names a meat item
        // alongside the ForbiddenValues MEAT entry.
        dishes[15] = new Dish(
                "butter_muffin",
                new Stats(20, 37.5f, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new OrRequirement(new RecipeRequirement[] {
                                new IngredientRequirement("butterfly_wings"),
                                new IngredientRequirement("moon_moth_wings")
                        }),
                        new ValueRequirement(Values.Type.VEGETABLE, 0.5f),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"butterfly_wings", "cap_red", "twigs", "twigs"},
                        {"butterfly_wings", "carrot", "berries", "berries"},
                        {"butterfly_wings", "carrot", "ice", "ice"},
                        {"moon_moth_wings", "carrot", "ice", "ice"}
                }),
                1,
                15,
                40
        );

        // The OrRequirement's two branches differ only in their boolean: seaweed with true, 2, 2
        // and kelp_fronds with false, 2, 2. Three rows carry two seaweed. The single row with two
        // kelp_fronds, beside two freshwater_fish, is the only example for that branch.
        dishes[16] = new Dish(
                "california_roll",
                new Stats(20, 37.5f, 10),
                new VersionDescriptor(DS_SHIPWRECKED, DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new OrRequirement(new RecipeRequirement[] {
                                new IngredientRequirement("seaweed", true, 2, 2),
                                new IngredientRequirement("kelp_fronds", false, 2, 2)
                        }),
                        new ValueRequirement(Values.Type.FISH, 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"limpets", "limpets", "seaweed", "seaweed"},
                        {"freshwater_fish", "freshwater_fish", "kelp_fronds", "kelp_fronds"},
                        {"fish", "seaweed", "seaweed", "ice"},
                        {"roe", "roe", "seaweed", "seaweed"}
                }),
                20,
                10,
                10
        );

        // Either branch of the OrRequirement applies: roe with true, or roe_cooked with true and
        // 3. The first two rows hold a single roe. The last two hold roe_cooked three times beside
        // one more item.
        dishes[17] = new Dish(
                "caviar",
                new Stats(3, 12.5f, 33),
                new VersionDescriptor(DS_SHIPWRECKED),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new OrRequirement(new RecipeRequirement[] {
                                new IngredientRequirement("roe", true),
                                new IngredientRequirement("roe_cooked", true, 3)
                        }),
                        new ValueRequirement(Values.Type.VEGETABLE, 0.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"roe", "seaweed", "ice", "ice"},
                        {"roe", "cap_red", "cap_blue", "cap_green"},
                        {"roe_cooked", "roe_cooked", "roe_cooked", "carrot"},
                        {"roe_cooked", "roe_cooked", "roe_cooked", "sweet_potato"}
                }),
                20,
                10,
                40
        );

        // Both version-specific entries use the two-argument form with no alternative. One example
        // row holds twigs, which one of them forbids together with VersionDescriptor DST.
        dishes[18] = new Dish(
                "ceviche",
                new Stats(20, 25, 5),
                new VersionDescriptor(DS_SHIPWRECKED, DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.ICE, 1),
                        new ValueRequirement(Values.Type.FISH, 2),
                        new VersionSpecificRequirement(
                                new ForbiddenIngredient("twigs"),
                                new VersionDescriptor(DST)
                        ),
                        new VersionSpecificRequirement(
                                new ForbiddenValues(new Values.Type[] {Values.Type.EGG}),
                                new VersionDescriptor(DST)
                        )
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"fish", "fish", "ice", "ice"},
                        {"fish", "fish", "ice", "twigs"},
                        {"fish_raw", "limpets", "limpets", "ice"}
                }),
                20,
                10,
                10
        );

        // The whole recipe is a single CoffeeRequirement built with no arguments, so any rule for
        // coffee sits inside that class rather than in this table. The rows show four
        // coffee_beans_cooked, or three plus honey. The last Stats value is negative.
        dishes[19] = new Dish(
                "coffee",
                new Stats(3, 9.375f, -5),
                new VersionDescriptor(DS_SHIPWRECKED),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new CoffeeRequirement()
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"coffee_beans_cooked", "coffee_beans_cooked", "coffee_beans_cooked", "coffee_beans_cooked"},
                        {"coffee_beans_cooked", "coffee_beans_cooked", "coffee_beans_cooked", "honey"}
                }),
                30,
                10,
                10
        );

        // Shares potato 2, the twigs ForbiddenIngredient and the MEAT ForbiddenValues with
        // puffed_potato_souffle in slot 68. garlic here takes the place of that dish's EGG
        // requirement. The one row holds no twigs.
        dishes[20] = new Dish(
                "creamy_potato_puree",
                new Stats(20, 37.5f, 33),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[]{
                        new IngredientRequirement("potato", 2),
                        new IngredientRequirement("garlic"),
                        new ForbiddenIngredient("twigs"),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"potato", "potato", "garlic", "ice"}
                }),
                20,
                15,
                20
        );

        // Needs dragon_fruit and excludes MEAT. It does not list twigs as forbidden, and two of
        // its five rows contain twigs.
        dishes[21] = new Dish(
                "dragonpie",
                new Stats(40, 75, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("dragon_fruit"),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"dragon_fruit", "twigs", "twigs", "twigs"},
                        {"dragon_fruit", "berries", "berries", "berries"},
                        {"dragon_fruit", "carrot", "carrot", "carrot"},
                        {"dragon_fruit", "durian", "durian", "twigs"},
                        {"dragon_fruit", "ice", "ice", "ice"}
                }),
                1,
                15,
                40
        );

        // Requires twigs by name and passes INEDIBLE, 0, 2 to ValueRequirement. The row holds two
        // twigs beside the required potato and an ice.
        dishes[22] = new Dish(
                "fancy_spiralled_tubers",
                new Stats(3, 37.5f, 15),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("potato"),
                        new IngredientRequirement("twigs"),
                        new ValueRequirement(Values.Type.INEDIBLE, 0, 2)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"potato", "twigs", "twigs", "ice"}
                }),
                10,
                10,
                15
        );

        // Carries only DS_HAMLET. Both rows hold bean_bugs three times, matching its count of 3,
        // with a morsel or meat in the last slot. Its third trailing integer, 70, is the largest
        // value in that slot across the table.
        dishes[23] = new Dish(
                "feijoada",
                new Stats(20, 75, 15),
                new VersionDescriptor(DS_HAMLET),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("bean_bugs", 3),
                        new ValueRequirement(Values.Type.MEAT, 0.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"bean_bugs", "bean_bugs", "bean_bugs", "morsel"},
                        {"bean_bugs", "bean_bugs", "bean_bugs", "meat"}
                }),
                10,
                8,
                70
        );

        // First of four fig dishes in slots 24 to 27. Each requires one fig, and every one of
        // their rows opens with fig.
        dishes[24] = new Dish(
                "figatoni",
                new Stats(30, 56.25f, 15),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("fig", 1),
                        new ValueRequirement(Values.Type.VEGETABLE, 2),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"fig", "carrot", "carrot", "twigs"},
                        {"fig", "carrot", "kelp_fronds", "kelp_fronds"}
                }),
                30,
                6,
                40
        );

        // Two named ingredients and nothing else. The rows fill the remaining two slots with twigs
        // or berries.
        dishes[25] = new Dish(
                "figgy_frogwich",
                new Stats(8, 18.75f, 10),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("fig", 1),
                        new IngredientRequirement("frog_legs", 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"fig", "frog_legs", "twigs", "twigs"},
                        {"fig", "frog_legs", "berries", "berries"}
                }),
                1,
                15,
                20
        );

        // Sits before fig_stuffed_trunk although String order would put the underscore name first,
        // since '_' sorts below letters. ALPHABETICAL output follows this slot order, so new
        // dishes must be placed by the same rule the table already follows, not by
        // String.compareTo.
        dishes[26] = new Dish(
                "figkabab",
                new Stats(20, 25, 15),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("fig", 1),
                        new IngredientRequirement("twigs", 1),
                        new ValueRequirement(Values.Type.MEAT, 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"fig", "twigs", "twigs", "monster_meat"},
                        {"fig", "twigs", "twigs", "leafy_meat"},
                        {"fig", "twigs", "frog_legs", "frog_legs"}
                }),
                30,
                15,
                20
        );

        // Its last Stats value is 0, which floatCompareWithNaN treats as an ordinary number, not
        // like the NaN of amberosia. In a descending stat ordering it therefore sorts below any
        // positive value and above any negative one.
        dishes[27] = new Dish(
                "fig_stuffed_trunk",
                new Stats(60, 56.25f, 0),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("fig", 1),
                        new IngredientRequirement("koalefant_trunk", 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"fig", "koalefant_trunk", "twigs", "twigs"},
                        {"fig", "koalefant_trunk", "berries", "berries"}
                }),
                40,
                10,
                40
        );

        // Needs frog_legs twice, FISH 2 and no INEDIBLE. The one row is two frog_legs and two
        // fish, so all four slots go to required items.
        dishes[28] = new Dish(
                "fish_cordon_bleu",
                new Stats(20, 37.5f, -10),
                new VersionDescriptor(DST_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("frog_legs", 2),
                        new ValueRequirement(Values.Type.FISH, 2),
                        new ForbiddenValues(new Values.Type[] {Values.Type.INEDIBLE})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"frog_legs", "frog_legs", "fish", "fish"}
                }),
                30,
                8,
                40
        );

        // corn by name plus a FISH value of 0.5f. The rows put twigs, meat, monster_meat, ice,
        // durian, cap_red or berries in the slots left over.
        dishes[29] = new Dish(
                "fish_tacos",
                new Stats(20, 37.5f, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("corn"),
                        new ValueRequirement(Values.Type.FISH, 0.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"fish", "corn", "twigs", "twigs"},
                        {"fish", "corn", "meat", "monster_meat"},
                        {"fish", "corn", "ice", "durian"},
                        {"fish_raw", "corn", "cap_red", "berries"}
                }),
                10,
                6,
                10
        );

        // Uses IngredientRequirement("twigs", 1, 1), the same form as kabobs, and every row has
        // exactly one twigs. moleworm is a ForbiddenIngredient, and no row contains it.
        dishes[30] = new Dish(
                "fishsticks",
                new Stats(40, 37.5f, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("twigs", 1, 1),
                        new ValueRequirement(Values.Type.FISH, .5f),
                        new ForbiddenIngredient("moleworm")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"fish", "twigs", "monster_meat", "monster_meat"},
                        {"fish", "twigs", "cap_red", "carrot"},
                        {"fish", "twigs", "ice", "ice"},
                        {"limpets", "twigs", "berries", "berries"}
                }),
                10,
                10,
                40
        );

        // Forbids twigs and lists MEAT and VEGETABLE together in one ForbiddenValues. None of the
        // four rows holds twigs. Its first trailing integer is 0, shared with fruit_medley,
        // meaty_stew and ratatouille.
        dishes[31] = new Dish(
                "fist_full_of_jam",
                new Stats(3, 37.5f, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.FRUIT, .5f),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT, Values.Type.VEGETABLE}),
                        new ForbiddenIngredient("twigs")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"berries", "berries", "berries", "berries"},
                        {"durian", "berries", "berries", "egg"},
                        {"berries", "ice", "ice", "ice"},
                        {"berries", "fish_morsel", "ice", "ice"}
                }),
                0,
                15,
                10
        );

        // Its ForbiddenValues array has four types, as does trail_mix's, and it adds twigs and
        // moleworm as ForbiddenIngredient entries. No row holds either name. The descriptor is
        // DS_ROG_AND_DST alone.
        dishes[32] = new Dish(
                "flower_salad",
                new Stats(40, 12.5f, 5),
                new VersionDescriptor(DS_ROG_AND_DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("cactus_flower"),
                        new ValueRequirement(Values.Type.VEGETABLE, 1),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT, Values.Type.FRUIT, Values.Type.SWEETENER, Values.Type.EGG}),
                        new ForbiddenIngredient("twigs"),
                        new ForbiddenIngredient("moleworm")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"cactus_flower", "cap_red", "ice", "ice"},
                        {"cactus_flower", "cactus_flesh", "ice", "ice"},
                        {"cactus_flower", "cactus_flower", "cactus_flesh", "cactus_flesh"}
                }),
                10,
                6,
                10
        );

        // Carries both DS_SHIPWRECKED_WARLY and DST_WARLY. Every row pairs butter and honey with
        // two further items.
        dishes[33] = new Dish(
                "fresh_fruit_crepes",
                new Stats(60, 150, 15),
                new VersionDescriptor(DS_SHIPWRECKED_WARLY, DST_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("butter"),
                        new IngredientRequirement("honey"),
                        new ValueRequirement(Values.Type.FRUIT, 1.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"butter", "honey", "coconut", "banana"},
                        {"butter", "honey", "dragon_fruit", "watermelon"},
                        {"butter", "honey", "durian", "durian"}
                }),
                30,
                10,
                40
        );

        // frog_legs plus VEGETABLE 0.5f. Each row holds one frog_legs, one cap_red or cap_blue,
        // and a pair of twigs, berries or ice.
        dishes[34] = new Dish(
                "froggle_bunwich",
                new Stats(20, 37.5f, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("frog_legs"),
                        new ValueRequirement(Values.Type.VEGETABLE, 0.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"frog_legs", "cap_red", "twigs", "twigs"},
                        {"frog_legs", "cap_blue", "berries", "berries"},
                        {"frog_legs", "cap_red", "ice", "ice"}
                }),
                1,
                15,
                40
        );

        // All three of its requirements also appear in banana_pop, which adds a twigs requirement.
        // Which of the two a given set of items produces is not settled in this table. Its
        // descriptor is DST only.
        dishes[35] = new Dish(
                "frozen_banana_daiquiri",
                new Stats(30, 18.75f, 15),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("banana"),
                        new ValueRequirement(Values.Type.ICE, 1),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT, Values.Type.FISH})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"banana", "ice", "ice", "ice"},
                        {"banana", "banana", "banana", "ice"}
                }),
                2,
                15,
                20
        );

        // Every row ends with twigs, which this recipe neither requires nor forbids. The other
        // three slots hold the FRUIT items, with MEAT and VEGETABLE excluded.
        dishes[36] = new Dish(
                "fruit_medley",
                new Stats(20, 25, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.FRUIT, 3),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT, Values.Type.VEGETABLE})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"banana", "banana", "banana", "twigs"},
                        {"banana", "durian", "durian", "twigs"},
                        {"watermelon", "watermelon", "pomegranate", "twigs"},
                        {"coconut", "coconut", "pomegranate", "twigs"}
                }),
                0,
                6,
                10
        );

        // Or branches: one glow_berry, or glow_berry_lesser with 2. Each branch gets one row: two
        // glow_berry_lesser with pomegranate and ice, or one glow_berry with two berries and ice.
        dishes[37] = new Dish(
                "glow_berry_mousse",
                new Stats(3, 37.5f, 10),
                new VersionDescriptor(DST_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new OrRequirement(new RecipeRequirement[] {
                                new IngredientRequirement("glow_berry"),
                                new IngredientRequirement("glow_berry_lesser", 2)
                        }),
                        new ValueRequirement(Values.Type.FRUIT, 2),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT, Values.Type.INEDIBLE})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"glow_berry_lesser", "glow_berry_lesser", "pomegranate", "ice"},
                        {"glow_berry", "berries", "berries", "ice"}
                }),
                30,
                8,
                20
        );

        // All four slots of the single row are required items: two nightmare_fuel, potato and
        // onion.
        dishes[38] = new Dish(
                "grim_galette",
                new Stats(1, 25, 5),
                new VersionDescriptor(DST_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("nightmare_fuel", 2),
                        new IngredientRequirement("potato"),
                        new IngredientRequirement("onion")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"nightmare_fuel", "nightmare_fuel", "potato", "onion"}
                }),
                30,
                10,
                40
        );

        // Requires moleworm, which six other recipes list as a ForbiddenIngredient: fishsticks,
        // flower_salad, honey_ham, honey_nuggets, pierogi and ratatouille. The OrRequirement
        // accepts cactus_flesh or stone_fruit, both passed with true.
        dishes[39] = new Dish(
                "guacamole",
                new Stats(20, 37.5f, 0),
                new VersionDescriptor(DS_ROG_AND_DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("moleworm"),
                        new OrRequirement(new RecipeRequirement[] {
                                new IngredientRequirement("cactus_flesh", true),
                                new IngredientRequirement("stone_fruit", true)
                        }),
                        new ForbiddenValues(new Values.Type[] {Values.Type.FRUIT})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"moleworm", "cactus_flesh", "ice", "egg"},
                        {"moleworm", "cactus_flesh", "twigs", "twigs"},
                        {"moleworm", "stone_fruit", "carrot", "carrot"}
                }),
                10,
                10,
                10
        );

        // Its first Stats value is -3 and its last is -5. In a descending ordering on either value
        // it sorts below every dish with zero or positive values, yet still ahead of the NaN
        // dishes.
        dishes[40] = new Dish(
                "gummy_cake",
                new Stats(-3, 150, -5),
                new VersionDescriptor(DS_HAMLET),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("gummy_slug"),
                        new ValueRequirement(Values.Type.SWEETENER, 1),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"gummy_slug", "honey", "twigs", "twigs"},
                        {"gummy_slug", "honey", "honey", "radish"},
                        {"gummy_slug", "honey", "berries", "berries"}
                }),
                5,
                20,
                40
        );

        // Every row holds two weevole_carapace. tea, in slot 88, lists weevole_carapace as a
        // ForbiddenIngredient.
        dishes[41] = new Dish(
                "hard_shell_tacos",
                new Stats(20, 37.5f, 5),
                new VersionDescriptor(DS_HAMLET),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("weevole_carapace", 2),
                        new ValueRequirement(Values.Type.VEGETABLE, 0.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"weevole_carapace", "weevole_carapace", "cap_red", "twigs"},
                        {"weevole_carapace", "weevole_carapace", "asparagus", "ice"},
                        {"weevole_carapace", "weevole_carapace", "aloe", "berries"},
                        {"weevole_carapace", "weevole_carapace", "radish", "radish"}
                }),
                10,
                15,
                20
        );

        // Needs honey by name and MEAT 2, with twigs and moleworm forbidden. honey_nuggets has the
        // same four-entry shape with the three-argument MEAT 0.5f, 1.5f in place of MEAT 2, so the
        // two differ only in that entry.
        dishes[42] = new Dish(
                "honey_ham",
                new Stats(30, 75, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("honey"),
                        new ValueRequirement(Values.Type.MEAT, 2),
                        new ForbiddenIngredient("twigs"),
                        new ForbiddenIngredient("moleworm")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"meat", "meat", "honey", "honey"},
                        {"meat", "monster_meat", "honey", "frog_legs"},
                        {"meat", "meat", "honey", "berries"},
                        {"meat", "monster_meat", "honey", "ice"}
                }),
                2,
                15,
                40
        );

        // Each row holds honey plus one monster_meat, one morsel or three frog_legs. The frog_legs
        // row is the only one that repeats a meat name.
        dishes[43] = new Dish(
                "honey_nuggets",
                new Stats(20, 37.5f, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("honey"),
                        new ValueRequirement(Values.Type.MEAT, 0.5f, 1.5f),
                        new ForbiddenIngredient("twigs"),
                        new ForbiddenIngredient("moleworm")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"monster_meat", "honey", "berries", "berries"},
                        {"morsel", "honey", "honey", "honey"},
                        {"frog_legs", "frog_legs", "frog_legs", "honey"},
                        {"monster_meat", "honey", "ice", "ice"}
                }),
                2,
                15,
                40
        );

        // dragon_fruit and pepper, with INEDIBLE, MEAT and EGG excluded in one array. The row
        // fills the last two slots with ice.
        dishes[44] = new Dish(
                "hot_dragon_chili_salad",
                new Stats(-3, 25, 10),
                new VersionDescriptor(DST_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("dragon_fruit"),
                        new IngredientRequirement("pepper"),
                        new ForbiddenValues(new Values.Type[] {Values.Type.INEDIBLE, Values.Type.MEAT, Values.Type.EGG})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"dragon_fruit", "pepper", "ice", "ice"}
                }),
                30,
                15,
                15
        );

        // Three ValueRequirements and a three-type ForbiddenValues. Each row has ice, either
        // butter or electric_milk, and honey, with the fourth slot varying.
        dishes[45] = new Dish(
                "ice_cream",
                new Stats(0, 25, 50),
                new VersionDescriptor(DS_SHIPWRECKED, DS_ROG_AND_DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.ICE, 1),
                        new ValueRequirement(Values.Type.DAIRY, 1),
                        new ValueRequirement(Values.Type.SWEETENER, 1),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT, Values.Type.VEGETABLE, Values.Type.EGG})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"ice", "butter", "honey", "berries"},
                        {"ice", "butter", "honey", "honey"},
                        {"ice", "electric_milk", "honey", "banana"},
                        {"ice", "electric_milk", "honey", "ice"}
                }),
                10,
                3,
                10
        );

        // Same piko_orange count and SWEETENER value as tea in slot 88, plus an ICE value of 1.
        // tea instead adds forbidden types and ingredients, and its rows hold no ice.
        dishes[46] = new Dish(
                "iced_tea",
                new Stats(3, 12.5f, 33),
                new VersionDescriptor(DS_HAMLET),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("piko_orange", 2),
                        new ValueRequirement(Values.Type.ICE, 1),
                        new ValueRequirement(Values.Type.SWEETENER, 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"piko_orange", "piko_orange", "honey", "ice"}
                }),
                15,
                6,
                10
        );

        // Stats(122, 0, 5): 122 is the largest first Stats value in the table. Its second trailing
        // integer is Integer.MAX_VALUE. It sits in slot 47 ahead of jelly_o_pop, the reverse of
        // String order, and ALPHABETICAL output reproduces that slot order as written.
        dishes[47] = new Dish(
                "jellybeans",
                new Stats(122, 0, 5),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("royal_jelly"),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MONSTER, Values.Type.INEDIBLE})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"royal_jelly", "berries", "berries", "berries"},
                        {"royal_jelly", "juicy_berries", "juicy_berries", "juicy_berries"},
                        {"royal_jelly", "cap_red", "cap_red", "cap_red"},
                        {"royal_jelly", "carrot", "carrot", "carrot"},
                        {"royal_jelly", "honey", "honey", "honey"}
                }),
                12,
                Integer.MAX_VALUE,
                50
        );

        // Follows the banana_pop shape with jellyfish as the main item. It carries only
        // DS_SHIPWRECKED and, unlike banana_pop and melonsicle, has no ForbiddenValues entry.
        dishes[48] = new Dish(
                "jelly_o_pop",
                new Stats(20, 12.5f, 0),
                new VersionDescriptor(DS_SHIPWRECKED),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("jellyfish"),
                        new ValueRequirement(Values.Type.ICE, 1),
                        new IngredientRequirement("twigs")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"jellyfish", "ice", "twigs", "twigs"},
                        {"jellyfish", "ice", "twigs", "seaweed"},
                        {"jellyfish", "ice", "twigs", "monster_meat"},
                        {"jellyfish", "ice", "twigs", "berries"}
                }),
                20,
                3,
                10
        );

        // leafy_meat twice and SWEETENER 2. The single row is exactly two leafy_meat and two
        // honey.
        dishes[49] = new Dish(
                "jelly_salad",
                new Stats(0, 37.5f, 50),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("leafy_meat", 2),
                        new ValueRequirement(Values.Type.SWEETENER, 2)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"leafy_meat", "leafy_meat", "honey", "honey"}
                }),
                50,
                6,
                40
        );

        // twigs uses the same (1, 1) form as fishsticks, and each of the five rows has one twigs.
        // The last row places it in the fourth slot rather than the second.
        dishes[50] = new Dish(
                "kabobs",
                new Stats(3, 37.5f, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("twigs", 1, 1),
                        new ValueRequirement(Values.Type.MEAT, .5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"monster_meat", "twigs", "berries", "berries"},
                        {"morsel", "twigs", "honey", "honey"},
                        {"morsel", "twigs", "monster_meat", "honey"},
                        {"morsel", "twigs", "ice", "ice"},
                        {"egg", "monster_meat", "seaweed", "twigs"}
                }),
                5,
                15,
                40
        );

        // A single IngredientRequirement. Both rows hold exactly two leafy_meat and pad the rest
        // with twigs or berries.
        dishes[51] = new Dish(
                "leafy_meatloaf",
                new Stats(8, 37.5f, 5),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("leafy_meat", 2)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"leafy_meat", "leafy_meat", "twigs", "twigs"},
                        {"leafy_meat", "leafy_meat", "berries", "berries"}
                }),
                10,
                20,
                40
        );

        // Its only requirement is IngredientRequirement("mandrake", true). The five rows pair one
        // mandrake with very different fillers: twigs, berries, monster_meat, meat with cap_red
        // and honey, or ice.
        dishes[52] = new Dish(
                "mandrake_soup",
                new Stats(100, 150, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("mandrake", true)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"mandrake", "twigs", "twigs", "twigs"},
                        {"mandrake", "berries", "berries", "berries"},
                        {"mandrake", "monster_meat", "monster_meat", "twigs"},
                        {"mandrake", "meat", "cap_red", "honey"},
                        {"mandrake", "ice", "ice", "ice"}
                }),
                10,
                6,
                60
        );

        // MEAT 0.5f with a twigs ForbiddenIngredient. None of the six rows holds twigs. Its first
        // trailing integer, -1, is negative.
        dishes[53] = new Dish(
                "meatballs",
                new Stats(3, 62.5f, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.MEAT, 0.5f),
                        new ForbiddenIngredient("twigs")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"monster_meat", "berries", "berries", "berries"},
                        {"morsel", "cap_red", "carrot", "berries"},
                        {"morsel", "morsel", "morsel", "morsel"},
                        {"frog_legs", "frog_legs", "frog_legs", "frog_legs"},
                        {"meat", "ice", "ice", "ice"},
                        {"meat", "seaweed", "seaweed", "seaweed"}
                }),
                -1,
                10,
                15
        );

        // The recipe names one nettle, but both rows contain two.
        dishes[54] = new Dish(
                "meated_nettles",
                new Stats(20, 37.5f, 5),
                new VersionDescriptor(DS_HAMLET),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("nettle"),
                        new ValueRequirement(Values.Type.MEAT, 1),
                        new ForbiddenValues(new Values.Type[] {Values.Type.INEDIBLE})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"nettle", "nettle", "meat", "carrot"},
                        {"nettle", "nettle", "monster_meat", "berries"}
                }),
                1,
                8,
                20
        );

        // Raises MEAT to 3 with twigs forbidden. Every row begins with two meat, and no row has
        // twigs.
        dishes[55] = new Dish(
                "meaty_stew",
                new Stats(12, 150, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.MEAT, 3),
                        new ForbiddenIngredient("twigs")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"meat", "meat", "meat", "meat"},
                        {"meat", "meat", "monster_meat", "berries"},
                        {"meat", "meat", "morsel", "morsel"},
                        {"meat", "meat", "frog_legs", "frog_legs"},
                        {"meat", "meat", "monster_meat", "egg"},
                        {"meat", "meat", "monster_meat", "ice"}
                }),
                0,
                10,
                15
        );

        // The two descriptor flags are written DS_ROG_AND_DST then DS_SHIPWRECKED. The other
        // two-flag descriptors in this table list the smaller value first.
        dishes[56] = new Dish(
                "melonsicle",
                new Stats(3, 12.5f, 20),
                new VersionDescriptor(DS_ROG_AND_DST, DS_SHIPWRECKED),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("watermelon", true),
                        new ValueRequirement(Values.Type.ICE, 1),
                        new IngredientRequirement("twigs"),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT, Values.Type.VEGETABLE, Values.Type.EGG})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"watermelon", "ice", "twigs", "twigs"},
                        {"watermelon", "ice", "twigs", "berries"},
                        {"watermelon", "ice", "twigs", "ice"},
                        {"watermelon", "ice", "twigs", "honey"},
                        {"watermelon", "ice", "twigs", "watermelon"}
                }),
                10,
                3,
                10
        );

        // Stats(0, 187.5f, -5.3f): 187.5 is the largest middle value in the table, and -5.3 is the
        // only non-integer last value. Its second trailing integer is Integer.MAX_VALUE. All three
        // requirements use names or types, with two passed with true.
        dishes[57] = new Dish(
                "milkmade_hat",
                new Stats(0, 187.5f, -5.3f),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("naked_nostrils", true),
                        new IngredientRequirement("kelp_fronds", true),
                        new ValueRequirement(Values.Type.DAIRY, 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"naked_nostrils", "kelp_fronds", "electric_milk", "twigs"},
                        {"naked_nostrils", "kelp_fronds", "electric_milk", "berries"}
                }),
                55,
                Integer.MAX_VALUE,
                40
        );

        // MONSTER 2 with twigs forbidden. The last row uses two jellyfish and no monster_meat. Its
        // first and last Stats values, -20 each, match those of monster_tartare_dst.
        dishes[58] = new Dish(
                "monster_lasagna",
                new Stats(-20, 37.5f, -20),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.MONSTER, 2),
                        new ForbiddenIngredient("twigs")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"monster_meat", "monster_meat", "monster_meat", "monster_meat"},
                        {"monster_meat", "monster_meat", "berries", "egg"},
                        {"monster_meat", "durian", "carrot", "carrot"},
                        {"durian", "durian", "meat", "berries"},
                        {"jellyfish", "jellyfish", "ice", "ice"}
                }),
                10,
                6,
                10
        );

        // Shares its name stem with slot 60 but is a separate entry with DS_SHIPWRECKED_WARLY.
        // Which of the two survives filterList depends on VersionDescriptor.match for the caller's
        // descriptor, so both can appear, or either one alone.
        dishes[59] = new Dish(
                "monster_tartare_sw",
                new Stats(3, 37.5f, 10),
                new VersionDescriptor(DS_SHIPWRECKED_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.MONSTER, 2),
                        new ValueRequirement(Values.Type.EGG, 1),
                        new ValueRequirement(Values.Type.VEGETABLE, 0.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"monster_meat", "monster_meat", "egg", "cap_red"},
                        {"monster_meat", "durian", "egg", "pumpkin"},
                        {"monster_meat", "jellyfish", "egg", "seaweed"},
                        {"jellyfish", "jellyfish", "doydoy_egg", "sweet_potato"}
                }),
                30,
                10,
                40
        );

        // Its one requirement, MONSTER 2, is also the first requirement of monster_lasagna, which
        // adds the twigs ban. The single row is two monster_meat and two ice.
        dishes[60] = new Dish(
                "monster_tartare_dst",
                new Stats(-20, 62.5f, -20),
                new VersionDescriptor(DST_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.MONSTER, 2)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"monster_meat", "monster_meat", "ice", "ice"}
                }),
                30,
                10,
                10
        );

        // FISH 0.25f is the smallest FISH value in the table. The row holds one freshwater_fish
        // beside the named onion and toma_root, and no twigs.
        dishes[61] = new Dish(
                "moqueca",
                new Stats(60, 112.5f, 33),
                new VersionDescriptor(DST_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("onion"),
                        new IngredientRequirement("toma_root"),
                        new ValueRequirement(Values.Type.FISH, 0.25f),
                        new ForbiddenIngredient("twigs")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"onion", "toma_root", "freshwater_fish", "ice"}
                }),
                30,
                8,
                40
        );

        // Four IngredientRequirement entries, all passed with true, take up all four slots. The
        // single row holds each of them once, in a different order from the list.
        dishes[62] = new Dish(
                "mushy_cake",
                new Stats(0, 25, 10),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("moon_shroom", true),
                        new IngredientRequirement("cap_red", true),
                        new IngredientRequirement("cap_blue", true),
                        new IngredientRequirement("cap_green", true)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"moon_shroom", "cap_green", "cap_red", "cap_blue"}
                }),
                55,
                15,
                20
        );

        // ("mussel", true, 2) uses the three-argument boolean-and-count form, as do roe_cooked in
        // caviar, sweet_potato_souffle and turkey_dinner. Every row starts with two mussel.
        dishes[63] = new Dish(
                "mussel_bouillabaise",
                new Stats(20, 37.5f, 15),
                new VersionDescriptor(DS_SHIPWRECKED_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("mussel", true, 2),
                        new ValueRequirement(Values.Type.VEGETABLE, 2)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"mussel", "mussel", "sweet_potato", "sweet_potato"},
                        {"mussel", "mussel", "pumpkin", "pumpkin"},
                        {"mussel", "mussel", "mandrake", "carrot"}
                }),
                30,
                10,
                40
        );

        // Three nettle take three slots of every row, and only the fourth varies.
        dishes[64] = new Dish(
                "nettle_rolls",
                new Stats(20, 25, 5),
                new VersionDescriptor(DS_HAMLET),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("nettle", 3)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"nettle", "nettle", "nettle", "twigs"},
                        {"nettle", "nettle", "nettle", "radish"},
                        {"nettle", "nettle", "nettle", "berries"}
                }),
                9,
                6,
                10
        );

        // Combines three ValueRequirements with twigs and moleworm forbidden. The last row uses
        // tallbird_egg, which tall_scotch_eggs requires by name.
        dishes[65] = new Dish(
                "pierogi",
                new Stats(40, 37.5f, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.VEGETABLE, 0.5f),
                        new ValueRequirement(Values.Type.MEAT, 0.5f),
                        new ValueRequirement(Values.Type.EGG, 1),
                        new ForbiddenIngredient("twigs"),
                        new ForbiddenIngredient("moleworm")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"monster_meat", "egg", "cap_red", "berries"},
                        {"morsel", "egg", "carrot", "egg"},
                        {"meat", "egg", "corn", "egg"},
                        {"frog_legs", "tallbird_egg", "cap_red", "cap_red"}
                }),
                5,
                20,
                20
        );

        // EGG 3 with no other condition. Both rows hold three egg and one filler.
        dishes[66] = new Dish(
                "plain_omelette",
                new Stats(3, 50, 5),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.EGG, 3)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"egg", "egg", "egg", "twigs"},
                        {"egg", "egg", "egg", "berries"}
                }),
                1,
                20,
                20
        );

        // Requires twigs, honey and corn by name, and every row contains those three. Its second
        // trailing integer, 18750, is the largest finite value in that slot apart from the
        // Integer.MAX_VALUE entries.
        dishes[67] = new Dish(
                "powdercake",
                new Stats(-3, 0, 0),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("twigs"),
                        new IngredientRequirement("honey"),
                        new IngredientRequirement("corn")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"corn", "honey", "twigs", "twigs"},
                        {"corn", "honey", "twigs", "honey"},
                        {"corn", "honey", "twigs", "berries"},
                        {"corn", "honey", "twigs", "seaweed"}
                }),
                10,
                18750,
                10
        );

        // The twin of creamy_potato_puree in slot 20: potato 2, no twigs and no MEAT. It has EGG 1
        // where that dish names garlic.
        dishes[68] = new Dish(
                "puffed_potato_souffle",
                new Stats(20, 37.5f, 15),
                new VersionDescriptor(DST_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("potato", 2),
                        new ValueRequirement(Values.Type.EGG, 1),
                        new ForbiddenIngredient("twigs"),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"potato", "potato", "egg", "ice"}
                }),
                30,
                10,
                40
        );

        // pumpkin plus SWEETENER 2. All rows use two honey and vary the last slot.
        dishes[69] = new Dish(
                "pumpkin_cookies",
                new Stats(0, 37.5f, 15),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("pumpkin"),
                        new ValueRequirement(Values.Type.SWEETENER, 2)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"pumpkin", "honey", "honey", "twigs"},
                        {"pumpkin", "honey", "honey", "berries"},
                        {"pumpkin", "honey", "honey", "monster_meat"},
                        {"pumpkin", "honey", "honey", "ice"}
                }),
                10,
                10,
                40
        );

        // VEGETABLE 0.5f with MEAT excluded and twigs and moleworm forbidden. The six rows each
        // show one vegetable-type name padded with berries, ice, seaweed or fish_morsel, or four
        // cap_red or four seaweed.
        dishes[70] = new Dish(
                "ratatouille",
                new Stats(3, 25, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.VEGETABLE, 0.5f),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT}),
                        new ForbiddenIngredient("twigs"),
                        new ForbiddenIngredient("moleworm")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"cap_red", "cap_red", "cap_red", "cap_red"},
                        {"carrot", "berries", "berries", "berries"},
                        {"corn", "berries", "berries", "berries"},
                        {"cap_blue", "ice", "ice", "ice"},
                        {"seaweed", "seaweed", "seaweed", "seaweed"},
                        {"sweet_potato", "fish_morsel", "fish_morsel", "fish_morsel"}
                }),
                0,
                15,
                20
        );

        // toma_root and onion also appear together in moqueca, which adds FISH. Here EGG and MEAT
        // are excluded instead, and the one row pads with ice.
        dishes[71] = new Dish(
                "salsa_fresca",
                new Stats(3, 25, 33),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("toma_root"),
                        new IngredientRequirement("onion"),
                        new ForbiddenIngredient("twigs"),
                        new ForbiddenValues(new Values.Type[] {Values.Type.EGG, Values.Type.MEAT})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"toma_root", "onion", "ice", "ice"}
                }),
                20,
                15,
                10
        );

        // Its only condition is FISH 2.5f, the highest FISH value in the table. Its six rows mix
        // names such as fish_raw and fish_raw_dst, or wobster, under one DS_SHIPWRECKED and DST
        // descriptor.
        dishes[72] = new Dish(
                "seafood_gumbo",
                new Stats(40, 37.5f, 20),
                new VersionDescriptor(DS_SHIPWRECKED, DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.FISH, 2.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"fish_raw", "fish_raw", "fish_morsel", "berries"},
                        {"fish_raw_dst", "fish_raw_dst", "fish_morsel", "berries"},
                        {"jellyfish", "limpets", "limpets", "limpets"},
                        {"jellyfish", "mussel", "mussel", "mussel"},
                        {"wobster", "mussel", "twigs", "twigs"},
                        {"tropical_fish", "tropical_fish", "tropical_fish", "berries"}
                }),
                10,
                10,
                20
        );

        // One shark_fin is required, and the last row repeats it in all four slots.
        dishes[73] = new Dish(
                "shark_fin_soup",
                new Stats(40, 12.5f, -10),
                new VersionDescriptor(DS_SHIPWRECKED),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("shark_fin")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"shark_fin", "twigs", "twigs", "twigs"},
                        {"shark_fin", "ice", "ice", "ice"},
                        {"shark_fin", "monster_meat", "jellyfish", "durian"},
                        {"shark_fin", "seaweed", "seaweed", "seaweed"},
                        {"shark_fin", "shark_fin", "shark_fin", "shark_fin"}
                }),
                20,
                10,
                10
        );

        // snake_bone twice and MEAT 2. Both rows are two snake_bone plus a pair of monster_meat or
        // meat.
        dishes[74] = new Dish(
                "snake_bone_soup",
                new Stats(40, 25, 10),
                new VersionDescriptor(DS_HAMLET),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("snake_bone", 2),
                        new ValueRequirement(Values.Type.MEAT, 2)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"snake_bone", "snake_bone", "monster_meat", "monster_meat"},
                        {"snake_bone", "snake_bone", "meat", "meat"}
                }),
                15,
                10,
                20
        );

        // Stats(3, 0, 45), with forget_me_lot named and SWEETENER and ICE each at 1. INEDIBLE and
        // EGG are excluded together.
        dishes[75] = new Dish(
                "soothing_tea",
                new Stats(3, 0, 45),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("forget_me_lot"),
                        new ValueRequirement(Values.Type.SWEETENER, 1),
                        new ValueRequirement(Values.Type.ICE, 1),
                        new ForbiddenValues(new Values.Type[] {Values.Type.INEDIBLE, Values.Type.EGG})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"forget_me_lot", "honey", "ice", "ice"},
                        {"forget_me_lot", "honey", "ice", "berries"}
                }),
                1,
                3,
                20
        );

        // VEGETABLE 1.5f and MEAT 1.5f, with nothing forbidden. Each row mixes meat-side and
        // vegetable-side names, such as drumstick with two corn.
        dishes[76] = new Dish(
                "spicy_chili",
                new Stats(20, 37.5f, 0),
                new VersionDescriptor(DS_ROG_AND_DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.VEGETABLE, 1.5f),
                        new ValueRequirement(Values.Type.MEAT, 1.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"meat", "morsel", "carrot", "cap_blue"},
                        {"monster_meat", "morsel", "carrot", "carrot"},
                        {"monster_meat", "drumstick", "corn", "corn"},
                        {"monster_meat", "dogfish", "seaweed", "cap_green"}
                }),
                10,
                10,
                10
        );

        // The VersionSpecificRequirement picks between two OrRequirements: toma_root or asparagus
        // on one side, radish or asparagus on the alternative. Asparagus appears on both sides, so
        // the first two rows fit whichever side applies. The toma_root row fits only the first
        // side, and the two radish rows only the alternative.
        dishes[77] = new Dish(
                "spicy_vegetable_stinger",
                new Stats(3, 25, 33),
                new VersionDescriptor(DS_HAMLET, DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new VersionSpecificRequirement(
                                new OrRequirement(new RecipeRequirement[] {
                                        new IngredientRequirement("toma_root"),
                                        new IngredientRequirement("asparagus")
                                }),
                                new VersionDescriptor(DST),
                                new OrRequirement(new RecipeRequirement[] {
                                        new IngredientRequirement("radish"),
                                        new IngredientRequirement("asparagus")
                                })
                        ),
                        new ValueRequirement(Values.Type.ICE, 1),
                        new ValueRequirement(Values.Type.VEGETABLE, 2.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"asparagus", "asparagus", "asparagus", "ice"},
                        {"asparagus", "asparagus", "cap_red", "ice"},
                        {"toma_root", "toma_root", "cap_red", "ice"},
                        {"radish", "radish", "radish", "ice"},
                        {"radish", "aloe", "aloe", "ice"}
                }),
                20,
                15,
                10
        );

        // foliage by name, VEGETABLE 2 and MEAT 1, with MONSTER excluded. Every row opens with
        // foliage.
        dishes[78] = new Dish(
                "steamed_ham_sandwich",
                new Stats(40, 37.5f, 15),
                new VersionDescriptor(DS_HAMLET),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("foliage"),
                        new ValueRequirement(Values.Type.VEGETABLE, 2),
                        new ValueRequirement(Values.Type.MEAT, 1),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MONSTER})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"foliage", "meat", "aloe", "ice"},
                        {"foliage", "morsel", "morsel", "radish"},
                        {"foliage", "meat", "cap_red", "cap_red"},
                        {"foliage", "meat", "aloe", "honey"}
                }),
                4,
                6,
                40
        );

        // The third dish with NaN stats. Its twigs requirement of 3 is met in both rows, which
        // hold three or four twigs, and MEAT is excluded. Its first trailing integer is -5.
        dishes[79] = new Dish(
                "steamed_twigs",
                new Stats(Float.NaN, Float.NaN, Float.NaN),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("twigs", 3),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"twigs", "twigs", "twigs", "twigs"},
                        {"twigs", "twigs", "twigs", "berries"}
                }),
                -5,
                10,
                10
        );

        // eggplant plus VEGETABLE 1.5f. The rows pair it with carrot, cap_red or corn, and
        // fillers.
        dishes[80] = new Dish(
                "stuffed_eggplant",
                new Stats(3, 37.5f, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("eggplant"),
                        new ValueRequirement(Values.Type.VEGETABLE, 1.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"eggplant", "cap_red", "twigs", "twigs"},
                        {"eggplant", "carrot", "berries", "berries"},
                        {"eggplant", "carrot", "carrot", "carrot"},
                        {"eggplant", "corn", "ice", "ice"}
                }),
                1,
                15,
                40
        );

        // barnacles by name plus FISH 1.25f. The last row holds three barnacles and one
        // fish_morsel.
        dishes[81] = new Dish(
                "stuffed_fish_heads",
                new Stats(20, 75, 0),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("barnacles"),
                        new ValueRequirement(Values.Type.FISH, 1.25f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"barnacles", "freshwater_fish", "freshwater_fish", "twigs"},
                        {"barnacles", "black_catfish", "twigs", "twigs"},
                        {"barnacles", "fish_morsel", "barnacles", "barnacles"}
                }),
                26,
                3,
                40
        );

        // Two moon_shroom and one monster_meat, with twigs or ice in the free slot.
        dishes[82] = new Dish(
                "stuffed_night_cap",
                new Stats(-20, 18.75f, -15),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("moon_shroom", 2),
                        new IngredientRequirement("monster_meat")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"moon_shroom", "moon_shroom", "monster_meat", "twigs"},
                        {"moon_shroom", "moon_shroom", "monster_meat", "ice"}
                }),
                30,
                15,
                20
        );

        // pepper plus MEAT 0.5f, with twigs forbidden. The single row holds no twigs.
        dishes[83] = new Dish(
                "stuffed_pepper_poppers",
                new Stats(30, 25, -5),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("pepper"),
                        new ValueRequirement(Values.Type.MEAT, 0.5f),
                        new ForbiddenIngredient("twigs")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"pepper", "meat", "ice", "ice"}
                }),
                1,
                15,
                40
        );

        // The last example row ends with a comma before the closing brace. Java allows this in
        // array initializers, and it adds no empty row. ice is a ForbiddenIngredient here, and
        // none of the seven rows holds it.
        dishes[84] = new Dish(
                "surf_n_turf",
                new Stats(60, 37.5f, 33),
                new VersionDescriptor(DS_SHIPWRECKED, DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.MEAT, 2.5f),
                        new ValueRequirement(Values.Type.FISH, 1.5f),
                        new ForbiddenIngredient("ice")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"monster_meat", "monster_meat", "fish_raw", "fish_raw"},
                        {"monster_meat", "fish_raw_dst", "fish_raw_dst", "berries"},
                        {"meat", "morsel", "tropical_fish", "tropical_fish"},
                        {"morsel", "morsel", "dappled_koi", "smolt_fry"},
                        {"monster_meat", "monster_meat", "jellyfish", "fish_raw"},
                        {"monster_meat", "monster_meat", "fish", "limpets"},
                        {"monster_meat", "monster_meat", "morsel", "wobster"},
                }),
                30,
                10,
                20
        );

        // ("sweet_potato", true, 2) and EGG 2. Every row starts with two sweet_potato, followed by
        // egg, doydoy_egg or tallbird_egg.
        dishes[85] = new Dish(
                "sweet_potato_souffle",
                new Stats(20, 37.5f, 15),
                new VersionDescriptor(DS_SHIPWRECKED_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("sweet_potato", true, 2),
                        new ValueRequirement(Values.Type.EGG, 2)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"sweet_potato", "sweet_potato", "egg", "egg"},
                        {"sweet_potato", "sweet_potato", "doydoy_egg", "egg"},
                        {"sweet_potato", "sweet_potato", "doydoy_egg", "doydoy_egg"},
                        {"sweet_potato", "sweet_potato", "tallbird_egg", "twigs"}
                }),
                30,
                10,
                40
        );

        // SWEETENER 3 with MEAT excluded. The last row has a single royal_jelly with three twigs
        // instead of three honey.
        dishes[86] = new Dish(
                "taffy",
                new Stats(-3, 25, 15),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new ValueRequirement(Values.Type.SWEETENER, 3),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"honey", "honey", "honey", "twigs"},
                        {"honey", "honey", "honey", "honey"},
                        {"honey", "honey", "honey", "carrot"},
                        {"royal_jelly", "twigs", "twigs", "twigs"}
                }),
                10,
                15,
                40
        );

        // One tallbird_egg plus VEGETABLE 1. Both rows end with twigs.
        dishes[87] = new Dish(
                "tall_scotch_eggs",
                new Stats(60, 150, 5),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("tallbird_egg", 1),
                        new ValueRequirement(Values.Type.VEGETABLE, 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"tallbird_egg", "carrot", "twigs", "twigs"},
                        {"tallbird_egg", "cap_red", "cap_blue", "twigs"}
                }),
                10,
                15,
                40
        );

        // piko_orange 2 and SWEETENER 1, as in iced_tea, plus MEAT and VEGETABLE excluded and
        // twigs and weevole_carapace forbidden. Both rows hold no ice.
        dishes[88] = new Dish(
                "tea",
                new Stats(3, 12.5f, 33),
                new VersionDescriptor(DS_HAMLET),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("piko_orange", 2),
                        new ValueRequirement(Values.Type.SWEETENER, 1),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT, Values.Type.VEGETABLE}),
                        new ForbiddenIngredient("twigs"),
                        new ForbiddenIngredient("weevole_carapace")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"piko_orange", "piko_orange", "honey", "honey"},
                        {"piko_orange", "piko_orange", "honey", "berries"}
                }),
                14,
                1,
                10
        );

        // Needs roasted_birchnut passed with true and an OrRequirement of berries or
        // juicy_berries. The last row is the only example of the juicy_berries branch. Its
        // ForbiddenValues array holds four types.
        dishes[89] = new Dish(
                "trail_mix",
                new Stats(30, 12.5f, 5),
                new VersionDescriptor(DS_ROG_AND_DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("roasted_birchnut", true),
                        new OrRequirement(new RecipeRequirement[] {
                                new IngredientRequirement("berries"),
                                new IngredientRequirement("juicy_berries")
                        }),
                        new ValueRequirement( Values.Type.FRUIT, 1),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT, Values.Type.VEGETABLE, Values.Type.EGG, Values.Type.DAIRY})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"roasted_birchnut", "berries", "berries", "twigs"},
                        {"roasted_birchnut", "roasted_birchnut", "berries", "berries"},
                        {"roasted_birchnut", "berries", "berries", "berries"},
                        {"roasted_birchnut", "berries", "pomegranate", "twigs"},
                        {"roasted_birchnut", "juicy_berries", "juicy_berries", "twigs"}
                }),
                10,
                15,
                10
        );

        // Three fish names required by name plus VEGETABLE 0.5f. The rows vary only the fourth
        // slot, seaweed or carrot.
        dishes[90] = new Dish(
                "tropical_bouillabaisse",
                new Stats(20, 37.5f, 15),
                new VersionDescriptor(DS_SHIPWRECKED),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("purple_grouper"),
                        new IngredientRequirement("neon_quattro"),
                        new IngredientRequirement("pierrot_fish"),
                        new ValueRequirement(Values.Type.VEGETABLE, 0.5f)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"purple_grouper", "neon_quattro", "pierrot_fish", "seaweed"},
                        {"purple_grouper", "neon_quattro", "pierrot_fish", "carrot"}
                }),
                35,
                10,
                40
        );

        // This OrRequirement joins two ValueRequirements rather than ingredient names, so
        // VEGETABLE 0.5f and FRUIT 0.5f are the alternatives. The rows cover berries, carrot, corn
        // and pomegranate in the last slot.
        dishes[91] = new Dish(
                "turkey_dinner",
                new Stats(20, 75, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("drumstick", true, 2),
                        new ValueRequirement(Values.Type.MEAT, 1.25f),
                        new OrRequirement(new RecipeRequirement[] {
                                new ValueRequirement(Values.Type.VEGETABLE, 0.5f),
                                new ValueRequirement(Values.Type.FRUIT, 0.5f)
                        })
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"drumstick", "drumstick", "morsel", "berries"},
                        {"drumstick", "drumstick", "monster_meat", "carrot"},
                        {"drumstick", "drumstick", "meat", "corn"},
                        {"drumstick", "drumstick", "drumstick", "pomegranate"}
                }),
                10,
                6,
                60
        );

        // The requirements list lichen before eel, while every row puts eel first, so row order
        // does not follow requirement order.
        dishes[92] = new Dish(
                "unagi",
                new Stats(20, 18.75f, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("lichen"),
                        new IngredientRequirement("eel")
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"eel", "lichen", "twigs", "twigs"},
                        {"eel", "lichen", "berries", "berries"},
                        {"eel", "lichen", "ice", "ice"},
                        {"eel", "lichen", "seaweed", "seaweed"},
                        {"eel", "lichen", "juicy_berries", "juicy_berries"}
                }),
                20,
                10,
                10
        );

        // leafy_meat, onion and VEGETABLE 2. Each row opens with leafy_meat and onion.
        dishes[93] = new Dish(
                "veggie_burger",
                new Stats(30, 37.5f, 33),
                new VersionDescriptor(DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("leafy_meat"),
                        new IngredientRequirement("onion"),
                        new ValueRequirement(Values.Type.VEGETABLE, 2)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"leafy_meat", "onion", "cap_blue", "cap_blue"},
                        {"leafy_meat", "onion", "carrot", "twigs"},
                        {"leafy_meat", "onion", "corn", "berries"}
                }),
                26,
                6,
                40
        );

        // volt_goat_horn plus SWEETENER 2, with MEAT excluded. The single row has two honey and
        // ice.
        dishes[94] = new Dish(
                "volt_goat_chaud_froid",
                new Stats(3, 37.5f, 10),
                new VersionDescriptor(DST_WARLY),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("volt_goat_horn"),
                        new ValueRequirement(Values.Type.SWEETENER, 2),
                        new ForbiddenValues(new Values.Type[] {Values.Type.MEAT})
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"volt_goat_horn", "honey", "honey", "ice"}
                }),
                30,
                10,
                40
        );

        // butter, berries or juicy_berries, and EGG 1. Five rows take the berries branch and the
        // last one the juicy_berries branch. The fifth row uses doydoy_egg in place of egg.
        dishes[95] = new Dish(
                "waffles",
                new Stats(60, 37.5f, 5),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new IngredientRequirement("butter"),
                        new OrRequirement(new RecipeRequirement[] {
                                new IngredientRequirement("berries"),
                                new IngredientRequirement("juicy_berries")
                        }),
                        new ValueRequirement(Values.Type.EGG, 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"butter", "berries", "egg", "twigs"},
                        {"butter", "berries", "egg", "berries"},
                        {"butter", "berries", "egg", "egg"},
                        {"butter", "berries", "egg", "ice"},
                        {"butter", "berries", "doydoy_egg", "ice"},
                        {"butter", "juicy_berries", "egg", "juicy_berries"}
                }),
                10,
                6,
                10
        );

        // An empty RecipeRequirement array, so this is the only dish with no requirement entries.
        // Its first trailing integer, -100, is the smallest in that slot. Its Stats are all zero
        // rather than NaN, so it takes part in stat orderings as an ordinary value.
        dishes[96] = new Dish(
                "wet_goop",
                new Stats(0, 0, 0),
                new VersionDescriptor(DEFAULT),
                new RecipeDescriptor(new RecipeRequirement[] {}),
                new RecipeExampleListBuilder(new String[][] {
                        {"twigs", "twigs", "berries", "berries"}
                }),
                -100,
                6,
                5
        );

        // The ingredient is picked by version: wobster_dst on one side of VersionDescriptor DST,
        // wobster on the other. The example rows use both names, two rows each.
        dishes[97] = new Dish(
                "wobster_bisque",
                new Stats(60, 25, 10),
                new VersionDescriptor(DS_SHIPWRECKED, DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new VersionSpecificRequirement(
                                new IngredientRequirement("wobster_dst"),
                                new VersionDescriptor(DST),
                                new IngredientRequirement("wobster")
                        ),
                        new ValueRequirement(Values.Type.ICE, 1)
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"wobster", "ice", "twigs", "twigs"},
                        {"wobster_dst", "ice", "twigs", "twigs"},
                        {"wobster", "ice", "ice", "ice"},
                        {"wobster_dst", "ice", "kelp_fronds", "kelp_fronds"}
                }),
                30,
                10,
                10
        );

        // Uses both VersionSpecificRequirement forms. The wobster choice mirrors wobster_bisque.
        // FISH 1, 1 is the two-argument form with no alternative. MEAT 1, 1 has a ForbiddenValues
        // MEAT as its alternative, so one side asks for a MEAT value and the other excludes it.
        // ice is forbidden outside any version choice, and the three rows hold none.
        dishes[98] = new Dish(
                "wobster_dinner",
                new Stats(60, 25, 50),
                new VersionDescriptor(DS_SHIPWRECKED, DST),
                new RecipeDescriptor(new RecipeRequirement[] {
                        new VersionSpecificRequirement(
                                new IngredientRequirement("wobster_dst"),
                                new VersionDescriptor(DST),
                                new IngredientRequirement("wobster")
                        ),
                        new IngredientRequirement("butter"),
                        new ForbiddenIngredient("ice"),
                        new VersionSpecificRequirement(
                                new ValueRequirement(Values.Type.FISH, 1, 1),
                                new VersionDescriptor(DST)
                        ),
                        new VersionSpecificRequirement(
                                new ValueRequirement(Values.Type.MEAT, 1, 1),
                                new VersionDescriptor(DST),
                                new ForbiddenValues(new Values.Type[] {Values.Type.MEAT})
                        )
                }),
                new RecipeExampleListBuilder(new String[][] {
                        {"wobster", "butter", "twigs", "twigs"},
                        {"wobster_dst", "butter", "kelp_fronds", "kelp_fronds"},
                        {"wobster", "butter", "jellyfish", "jellyfish"}
                }),
                25,
                15,
                20
        );

        // Arrays.asList wraps the array without copying, so dishesList keeps the slot order
        // written above. The loop then visits every dish once, before any query method can run. An
        // exception from either call for one dish escapes the constructor, and no DbDishesList is
        // created.
        dishesList = Arrays.asList(dishes);
        for (Dish dish: dishesList) {
            // Examples are built once per dish here, from the string rows given to each Dish and
            // the supplied ingredient list, not on each query.
            dish.buildRecipeExamples(ingredientsList);
            // Runs after buildRecipeExamples for the same dish. The Context is handed to each
            // dish, and this class keeps no reference to it.
            dish.setContext(context);
        }
    }

    /**
     * Returns a new list on each call. filterList first keeps the matching dishes in array order,
     * and the chosen ordering is then applied. order must not be null: a null fails both equality
     * tests and reaches the last branch, where toStat() throws NullPointerException.
     */
    public List<Dish> getOrderedListBy(ApplicationSettings.DishesListSortingOrder order,
                                       VersionDescriptor versionDescriptor) {
        // Filtering runs before sorting on every call, so the comparators only ever see dishes
        // that passed VersionDescriptor.match.
        List<Dish> filteredList = filterList(dishesList, versionDescriptor);

        if (order == ApplicationSettings.DishesListSortingOrder.ALPHABETICAL) {
            // ALPHABETICAL does no sorting and depends on the array having been written in the
            // wanted order. That order is not plain String order: figkabab sits before
            // fig_stuffed_trunk and jellybeans before jelly_o_pop.
            return filteredList;
        } else if (order == ApplicationSettings.DishesListSortingOrder.PERISH) {
            // PERISH is handled apart from the stat orderings because it sorts on
            // getSpoilageTimeInDays rather than on a Stats value.
            return orderListByPerishTime(filteredList);
        } else {
            // Every other order is turned into a Stats.Stat and sorted on that stat, largest
            // first, with ties broken by sum().
            return orderListBy(filteredList, order.toStat());
        }
    }

    /**
     * Uses the same version filter but offers no choice of ordering. The result is a fresh list
     * that callers may change without affecting dishesList.
     */
    public List<Dish> getOrderedListByPriority(VersionDescriptor versionDescriptor) {
        return orderListByPriority(filterList(dishesList, versionDescriptor));
    }

    /**
     * Copies the matching dishes into a new ArrayList, so the fixed-size backing list is never
     * altered, and keeps their relative order. When nothing matches, the result is an empty list,
     * not null.
     */
    private static List<Dish> filterList(List<Dish> list, VersionDescriptor versionDescriptor) {
        List<Dish> filteredList = new ArrayList<>();

        for (Dish dish: list) {
            // The dish's own descriptor is the receiver and the caller's descriptor the argument.
            if (dish.getVersionDescriptor().match(versionDescriptor)) {
                filteredList.add(dish);
            }
        }

        return filteredList;
    }

    private static List<Dish> orderListByPriority(List<Dish> list) {
        // b minus a sorts by descending priority. With a at 30 and b at 10 the comparator returns
        // -20, so a comes first. The subtraction is a valid comparator only while every pairwise
        // difference fits in an int. Collections.sort is stable, so equal priorities keep their
        // array order.
        return orderList(list, (a, b) -> b.getPriority() - a.getPriority());
    }

    private List<Dish> orderListByPerishTime(List<Dish> list) {
        // Same descending subtraction on spoilage days. With a at 6 and b at 15 it returns 15 - 6
        // = 9, placing b before a. The sign is right only while differences fit in an int; two
        // non-negative ints never overflow when subtracted.
        return orderList(list, (a, b) -> b.getSpoilageTimeInDays() - a.getSpoilageTimeInDays());
    }

    /**
     * Orders by one stat, largest first, and uses sum() only as a tie-breaker. Dishes still tied
     * after both keep their array order through the stable sort.
     */
    private List<Dish> orderListBy(List<Dish> list, Stats.Stat stat) {
        return orderList(list, (a, b) -> {
            // A zero here means the two values are equal, or both NaN. Only then is sum()
            // consulted.
            int statComparison = floatCompareWithNaN(a.getStats().get(stat), b.getStats().get(stat));
            // The outer minus turns floatCompareWithNaN's ascending order into descending. With a
            // at 37.5 and b at 25 the comparison gives 1, negated to -1, so a goes first. NaN
            // ranks lowest before the negation, so NaN-stat dishes end up last.
            return -(statComparison == 0 ? floatCompareWithNaN(a.getStats().sum(), b.getStats().sum()) : statComparison);
        });
    }

    /**
     * Orders floats with NaN below every number, including negative infinity, and treats two NaNs
     * as equal. Unlike Float.compare, which puts NaN above positive infinity and separates -0.0f
     * from 0.0f, this treats -0.0f and 0.0f as equal.
     */
    public static int floatCompareWithNaN(float a, float b) {
        // NaN must be settled before the subtraction. a - b would be NaN, both later tests would
        // be false, and the result 0 would mix NaN dishes in among dishes with equal numbers.
        if (Float.isNaN(a) && Float.isNaN(b))
            return 0;
        else if (Float.isNaN(a))
            return -1;
        else if (Float.isNaN(b))
            return 1;

        // For two equal infinities the difference is NaN, both tests fail, and the result is 0.
        // For 2.5f against 1.5f the difference is 1.0, which gives 1.
        float dif = a - b;
        // Only the sign of the difference is used, so the result is always -1, 0 or 1, however
        // large or small the gap.
        return dif > 0 ? 1 : dif < 0 ? -1 : 0;
    }

    private static List<Dish> orderList(List<Dish> list, Comparator<Dish> comparator) {
        // Copying first leaves the caller's list untouched. Collections.sort is stable, so dishes
        // the comparator calls equal keep the order they had, which is the array order coming from
        // filterList.
        List<Dish> orderedList = new ArrayList<>(list);
        Collections.sort(orderedList, comparator);

        return orderedList;
    }

    /**
     * Linear scan over all 99 dishes, ignoring the version filter. Returns the first dish whose
     * raw name equals the argument exactly, case included, or null when none does, so callers must
     * check for null.
     */
    public Dish getDishByRawName(String rawName) {
        for (Dish dish: dishesList) {
            if (dish.getRawName().equals(rawName)) {
                return dish;
            }
        }
        return null;
    }

    /**
     * Finds the position in the full, unfiltered list, which is not a position in any list
     * returned by getOrderedListBy or getOrderedListByPriority. Matching uses Dish.equals, and the
     * first equal entry wins.
     */
    public int getDishIndex(Dish dish) {
        for (int i = 0; i < dishesList.size(); i++) {
            if (dishesList.get(i).equals(dish)) {
                return i;
            }
        }
        // For an unknown dish this gives 99, which getDishByIndex rejects with
        // IndexOutOfBoundsException. Callers must compare the result with the list size before
        // using it.
        return dishesList.size(); // returns the size as a fallback
    }

    /**
     * Index into the full list in array order. Valid values are 0 to 98, matching the dishes[N]
     * slots above. Anything else throws IndexOutOfBoundsException rather than returning null,
     * unlike getDishByRawName.
     */
    public Dish getDishByIndex(int itemIndex) {
        return dishesList.get(itemIndex);
    }
}
