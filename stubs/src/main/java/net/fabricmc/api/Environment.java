// Stand-in for Fabric Loader's side annotation: an annotation, nothing more.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
