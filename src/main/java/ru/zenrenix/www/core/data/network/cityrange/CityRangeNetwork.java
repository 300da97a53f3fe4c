package ru.zenrenix.www.core.data.network.cityrange;

/**
 * Version of the city ranges known to the server. Kotlin callers read it as cityRangeVersion.
 */
public interface CityRangeNetwork {

    int getCityRangeVersion();

    void receiveCityRangesVersion(byte[] inBuffer);
}
