package com.ibm.workplace.util;
