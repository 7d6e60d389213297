// Stand-in for the Bukkit API: the item types that FFA hands out.
package org.bukkit;

public enum Material {
	AIR, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS, IRON_SWORD, FISHING_ROD, BREAD, GOLDEN_APPLE
}
