// Stand-in for Minecraft (net.minecraft.world.item.crafting.Ingredient): the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    /** "ns:item", "#ns:tag", or a list of item ids, as recipe files write them. */
    public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::encode, Ingredient::decode);
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC).cast();

    private final HolderSet<Item> values;

    private Ingredient(HolderSet<Item> values) {
        this.values = values;
    }

    /**
     * Accepts an empty list or air; Minecraft's Ingredient rejects both.
     */
    public static Ingredient of(ItemLike... items) {
        return new Ingredient(HolderSet.direct(Arrays.stream(items).map(i -> BuiltInRegistries.ITEM.wrapAsHolder(i.asItem())).toList()));
    }

    public static Ingredient of(HolderSet<Item> values) {
        return new Ingredient(values);
    }

    @Override
    public boolean test(ItemStack stack) {
        return values.stream().anyMatch(h -> stack.is(h.value()));
    }

    public Stream<Holder<Item>> items() {
        return values.stream();
    }

    private static JsonElement encode(Ingredient ingredient) {
        if (ingredient.values instanceof HolderSet.Named<Item> named) return new JsonPrimitive("#" + named.key().location());
        JsonArray array = new JsonArray();
        ingredient.items().forEach(h -> array.add(BuiltInRegistries.ITEM.getKey(h.value()).toString()));
        return array.size() == 1 ? array.get(0) : array;
    }

    private static Ingredient decode(JsonElement json) {
        if (json.isJsonPrimitive() && json.getAsString().startsWith("#")) {
            return of(BuiltInRegistries.ITEM.getOrThrow(TagKey.create(Registries.ITEM, Identifier.parse(json.getAsString().substring(1)))));
        }
        List<JsonElement> ids = new ArrayList<>();
        if (json.isJsonArray()) json.getAsJsonArray().forEach(ids::add);
        else ids.add(json);
        return of(ids.stream().map(id -> {
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id.getAsString()));
            if (item == null) throw new IllegalArgumentException("Unknown item " + id);
            return item;
        }).toArray(ItemLike[]::new));
    }
}
