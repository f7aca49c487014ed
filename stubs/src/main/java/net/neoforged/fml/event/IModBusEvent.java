// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.fml.event;

public interface IModBusEvent {}
