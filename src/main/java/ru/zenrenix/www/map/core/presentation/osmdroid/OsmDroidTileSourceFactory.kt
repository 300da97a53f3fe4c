/*
 * Builds osmdroid tile sources for three providers: the built-in Mapnik source, Google map tiles
 * and self-hosted tile servers. The Google and custom sources are anonymous XYTileSource
 * subclasses. Both use zoom levels 0–23 and a tile size given by the caller. Each one overrides
 * getTileURLString to fill its own URL template with printf-style %s placeholders taken from the
 * packed tile index, so the order of arguments in each override decides which value lands in which
 * placeholder.
 */
package ru.zenrenix.www.map.core.presentation.osmdroid

import android.annotation.SuppressLint
import java.util.Locale
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.tileprovider.tilesource.XYTileSource
import org.osmdroid.util.MapTileIndex

class OsmDroidTileSourceFactory {

    companion object {

        /**
         * Загрузчик тайлов Mapnik.
         */
        fun getMapnikTileSource(): OnlineTileSourceBase {
            // Returns osmdroid's shared predefined instance, not a new object.
            return TileSourceFactory.MAPNIK
        }


        /**
         * Загрузчик тайлов Google.
         */
        fun getGoogleTileSource(tileSizePx: Int): XYTileSource {
            // Four equivalent hosts. The base class hands one of them to each URL build through
            // baseUrl.
            val baseUrls = arrayOf(
                "https://mt0.google.com/vt/lyrs=m&x=%s&y=%s&z=%s&s=Galileo&hl=%s",
                "https://mt1.google.com/vt/lyrs=m&x=%s&y=%s&z=%s&s=Galileo&hl=%s",
                "https://mt2.google.com/vt/lyrs=m&x=%s&y=%s&z=%s&s=Galileo&hl=%s",
                "https://mt3.google.com/vt/lyrs=m&x=%s&y=%s&z=%s&s=Galileo&hl=%s"
            )

            return object : XYTileSource(
                "Google",
                0,
                23,
                tileSizePx,
                ".png",
                baseUrls
            ) {
                @SuppressLint("DefaultLocale")
                override fun getTileURLString(pMapTileIndex: Long): String {
                    // Fills x, y, zoom and then the default locale's language. For x=5, y=9 and
                    // zoom 4 under a Russian locale, the query reads x=5&y=9&z=4 with hl=ru.
                    return java.lang.String.format(
                        baseUrl,
                        MapTileIndex.getX(pMapTileIndex),
                        MapTileIndex.getY(pMapTileIndex),
                        MapTileIndex.getZoom(pMapTileIndex),
                        Locale.getDefault().language
                    )
                }
            }
        }


        /**
         * Загрузчик тайлов с собственного сервера.
         * @param urls адреса серверов, в шаблон подставляются zoom, x и y
         */
        fun getCustomTileSource(tileSizePx: Int, urls: List<String>): XYTileSource {
            return object : XYTileSource(
                "Custom",
                0,
                23,
                tileSizePx,
                ".png",
                urls.toTypedArray()
            ) {
                @SuppressLint("DefaultLocale")
                override fun getTileURLString(pMapTileIndex: Long): String {
                    // The order here is zoom, x, y, unlike the Google source, so every custom
                    // template must take its three placeholders in that order.
                    return java.lang.String.format(
                        baseUrl,
                        MapTileIndex.getZoom(pMapTileIndex),
                        MapTileIndex.getX(pMapTileIndex),
                        MapTileIndex.getY(pMapTileIndex)
                    )
                }
            }
        }
    }
}
